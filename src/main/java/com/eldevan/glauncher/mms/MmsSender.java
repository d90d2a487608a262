/*
 * Sends text messages and lists SIM cards across three telephony variants reached by reflection:
 * Gemini, MSim and the standard SmsManager. sendSms picks the path from isGeminiSupported and
 * isMultiSimEnabled, and each send falls back down a chain (sendSmsMtk to sendSmsMtkEx to
 * sendSmsNormal; sendSmsQual to sendSmsNormal) when a reflective lookup or call throws. Every send
 * splits the body with divideMessage and builds one sent PendingIntent per part, only the last
 * carrying SMS_SEND_ACTION and the message extras. The MSim helpers each query one slot index and
 * return a default on failure.
 */
package com.eldevan.glauncher.mms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MmsSender {
	public static String TAG = "MMSMessageSender";

	/**
	 * Builds one SimInfo per SIM: on Gemini devices it copies fields from the subactivity SimInfo
	 * list; otherwise, on multi-SIM devices, it probes slots through the MSim helpers; a device
	 * with neither gets an empty list.
	 */
	public static List<SimInfo>
			getSimInfos(Context context) {

		List<SimInfo> simInfos = new ArrayList<SimInfo>();
		SimInfo si = new SimInfo();

		if(isGeminiSupported(context)){
			List<com.eldevan.glauncher.subactivity.SimInfo> siminfos = com.eldevan.glauncher.subactivity.SimInfo.getAllSims(context);
			// A null or empty Gemini list yields the still-empty result.
			if(siminfos == null || siminfos.size() == 0){
				return simInfos;
			}
			for(com.eldevan.glauncher.subactivity.SimInfo info : siminfos){
				si.simId = info.simId;
				si.carrierId = info.slot;
				si.subscriberId = info.iccId;
				si.phoneNumber = info.number;
				si.carrierName = info.displayName;

				simInfos.add(si);
				// A fresh SimInfo after each add keeps every list entry a distinct object rather
				// than one instance overwritten each pass.
				si = new SimInfo();

			}
		} else {
			if (isMultiSimEnabled(context)) {
				// Only slots 0 and 1 are probed; if slot 0 has no card and slot 1 does, the list
				// holds one entry with simId 1, and carrierId and carrierName stay at their
				// defaults.
				for (int i = 0; i < 2; i++) {
					if (hasIccCard(context, i)) {

						String phoneNumber = getLine1Number(context, i);
						String subscriberId = getSubscriberId(context, i);
						int simState = getSimState(context,i);

						si.subscriberId = subscriberId;
						si.simId = i;
						si.phoneNumber = phoneNumber;
						si.simState = simState;
						simInfos.add(si);
						si = new SimInfo();
					}
				}
			}			
		}
		return simInfos;
	}


	/**
	 * Asks the MSim service whether slot i holds a card; any exception, including a missing class
	 * or service, yields false.
	 */
	public static boolean hasIccCard(Context context, int i) {
		boolean result = false;
		try {

			Class telephonyManagerClass = Class.forName("android.telephony.MSimTelephonyManager");

			Object obj = context.getSystemService("phone_msim");

			Method readBooleanMethod = telephonyManagerClass.getMethod("hasIccCard", new Class[]{int.class});

			result = (Boolean) readBooleanMethod.invoke(obj, new Object[]{i});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Return true if no error occurs.
	 */
	public static boolean sendSms(Context context, String number, String body,
								  int simId, long messageId, int errcode, String savedNumber) {
		// Gemini support wins over multi-SIM; only a device with neither goes straight to
		// sendSmsNormal, which takes no simId.
		return isGeminiSupported(context) ? sendSmsMtk(context, number, body,
				simId, messageId, savedNumber) : (isMultiSimEnabled(context) ? sendSmsQual(
				context, number, body, simId, messageId, savedNumber) : sendSmsNormal(
				context, number, body, messageId, savedNumber));
	}

	/**
	 * Sends through MSimSmsManager.getDefault().sendMultipartTextMessage with simId as-is as the
	 * last argument; if the class, a method or the call fails, it sends through sendSmsNormal and
	 * returns that result.
	 */
	public static boolean sendSmsQual(Context context, String number,
									  String body, int simId, long messageId, String savedNumber) {
		Log.i("MMS", "sendSms_Qual, simId=" + simId);
		try {
			Class msimSmsManagerClass = Class.forName("android.telephony.MSimSmsManager");

			Class[] paramTypes = {String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class,
					int.class};

			Method getDefaullt = msimSmsManagerClass.getMethod("getDefault");
			Method sendTextMsgMethod = msimSmsManagerClass.getMethod("sendMultipartTextMessage", paramTypes);

			SmsManager smsManager = SmsManager.getDefault();

			ArrayList<String> parts = smsManager.divideMessage(body);
			int msgCount = parts.size();
			// When divideMessage returns no parts, a five-space placeholder is divided instead, so
			// at least one part and one sent intent exist.
			if (msgCount == 0) {
				parts = smsManager.divideMessage("     ");
				msgCount = parts.size();
			}
			ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>(msgCount);

			// One of two flag values is chosen by whether savedNumber is null, then combined with
			// FLAG_IMMUTABLE.
			int flag = (savedNumber != null ? 1073741824 : 134217728) | PendingIntent.FLAG_IMMUTABLE;
			for (int i = 0; i < msgCount; i++) {
				Intent intent = new Intent();
				// Only the last part's intent gets SMS_SEND_ACTION and the extras; with three
				// parts, indexes 0 and 1 get bare intents and index 2 carries the message id,
				// number, group number and body.
				if (i == msgCount - 1) {
					intent.setAction(SmsMessageDbHelper.SMS_SEND_ACTION);
					intent.putExtra(SmsMessageDbHelper.EXTRA_MESSAGE_ID,
							messageId);
					intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, number);
					intent.putExtra(SmsMessageDbHelper.EXTRA_GROUP_NUMBER, savedNumber);
					intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY,
							body);
				}
				// Here each part gets its own new Intent, all registered with request code 0.
				sentIntents.add(PendingIntent.getBroadcast(context, 0, intent, flag));
			}

			Object[] params = {number, null, parts, sentIntents, null, simId};
			sendTextMsgMethod.invoke(getDefaullt.invoke(null), params);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("MMS", "sendSms_Qual fail=" + e.toString());
		}

		boolean ret = sendSmsNormal(context, number, body, messageId,
				savedNumber);
		return ret;
	}

	/**
	 * Sends through the platform SmsManager without choosing a SIM; returns false if anything
	 * throws, true once sendMultipartTextMessage returns.
	 */
	public static boolean sendSmsNormal(Context context, String number,
										String body, long messageId, String savedNumber) {
		Log.d("MMS", "sendSmsNormal, no simid, mid=" + messageId);
		try {
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> strParts = smsManager.divideMessage(body);
			int msgCount = strParts.size();
			if (msgCount == 0) {
				strParts = smsManager.divideMessage("     ");
				msgCount = strParts.size();
			}
			ArrayList<PendingIntent> pad = new ArrayList(msgCount);
			// Whether SimUtils.checkDefaultSmsApp(context, true) returns 1 reaches the receiver as
			// the mms_send_save extra.
			boolean isDefaultApp = SimUtils.checkDefaultSmsApp(context, true) == 1;
			// One Intent object is reused for every part; extras are added to it only when the
			// last part is reached.
			Intent intent = new Intent();
			// A single random request code is shared by every PendingIntent of this send, as in
			// both Gemini senders.
			int r = new Random().nextInt();
			int flag = (savedNumber != null ? 1073741824 : 134217728) | PendingIntent.FLAG_IMMUTABLE;
			for (int i = 0; i < msgCount; i++) {
				if (i == msgCount - 1) {
					intent.setAction(SmsMessageDbHelper.SMS_SEND_ACTION);
					intent.putExtra(SmsMessageDbHelper.EXTRA_MESSAGE_ID,
							messageId);
					intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, number);
					intent.putExtra(SmsMessageDbHelper.EXTRA_GROUP_NUMBER, savedNumber);
					intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY,
							body);
					intent.putExtra("mms_send_save",
							isDefaultApp);
				}
				pad.add(PendingIntent.getBroadcast(context, r, intent, flag));
			}
			smsManager.sendMultipartTextMessage(number, null, strParts,
					pad, null);
		} catch (Exception e) {
			Log.d(TAG, "e=" + e.toString());
			boolean result = false;
			return result;
		}
		return true;
	}

	/**
	 * Reads the line number of slot i from the MSim service; null on any failure.
	 */
	public static String getLine1Number(Context context, int i) {
		String imei = null;
		try {
			Class telephonyManagerClass = Class.forName("android.telephony.MSimTelephonyManager");

			Object obj = context.getSystemService("phone_msim");

			Method readBooleanMethod = telephonyManagerClass.getMethod("getLine1Number", new Class[]{int.class});

			imei = (String) readBooleanMethod.invoke(obj, new Object[]{i});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return imei;
	}

	/**
	 * Reads the static MTK_GEMINI_SUPPORT field by reflection; false if the class or field is
	 * missing or unreadable.
	 */
	public static boolean isMtkGeminiSupported(Context context) {
		boolean result = false;
		try {
			Class TmClass = Class.forName(
					"com.mediatek.common.featureoption.FeatureOption");
			Field field = TmClass.getField("MTK_GEMINI_SUPPORT");
			// For a static field the object argument of getBoolean is ignored, so passing the
			// Class works.
			result = field.getBoolean(TmClass);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * for mtk platform
	 */
	public static boolean sendSmsMtk(Context context, String number,
									 String body, int simId, long messageId, String savedNumber) {
		Log.d("MMS", "sendSms_MTK, simId=" + simId);
		// Maps simId to a slot with the subactivity SimInfo.getSlotById; the Gemini call takes the
		// slot while the simIdKey extra keeps simId.
		int slot = com.eldevan.glauncher.subactivity.SimInfo.getSlotById(context, simId);
		try {
			Class localClass1 = Class.forName("android.telephony.gemini.GeminiSmsManager");
			Class[] arrayOfClass2 = new Class[]{
					String.class,
					String.class,
					ArrayList.class,
					Integer.TYPE,
					ArrayList.class,
					ArrayList.class};

			Method smsMgrMethod_SendMessage = localClass1.getMethod("sendMultipartTextMessageGemini", arrayOfClass2);

			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> strParts = smsManager.divideMessage(body);
			int msgCount = strParts.size();
			if (msgCount == 0) {
				strParts = smsManager.divideMessage("     ");
				msgCount = strParts.size();
			}
			ArrayList<PendingIntent> pad = new ArrayList<PendingIntent>(msgCount);
			Intent intent = new Intent();
			int r = new Random().nextInt();

			int flag = (savedNumber != null ? 1073741824 : 134217728) | PendingIntent.FLAG_IMMUTABLE;
			for (int i = 0; i < msgCount; i++) {
				if (i == msgCount - 1) {
					intent.setAction(SmsMessageDbHelper.SMS_SEND_ACTION);
					intent.putExtra(SmsMessageDbHelper.EXTRA_MESSAGE_ID,
							messageId);
					intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, number);
					intent.putExtra(SmsMessageDbHelper.EXTRA_GROUP_NUMBER, savedNumber);
					intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY,
							body);
					intent.putExtra(MmsReceiver.simIdKey, simId);
				}
				pad.add(PendingIntent.getBroadcast(context, r, intent, flag));
			}

			// The static Gemini method takes the slot before the sent intents, unlike the other
			// variants, which put the SIM argument last.
			smsMgrMethod_SendMessage.invoke(null, number, null, strParts, slot, pad, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing GeminiSmsManager, retries through sendSmsMtkEx, which
			// can in turn fall to sendSmsNormal.
			return sendSmsMtkEx(context, number, body, simId, messageId, savedNumber);
		}
		return true;
	}

	/**
	 * Reads the subscriber id of slot i from the MSim service; null on any failure.
	 */
	public static String getSubscriberId(Context context, int i) {
		String imei = null;
		try {
			Class telephonyManagerClass = Class.forName("android.telephony.MSimTelephonyManager");

			Object obj = context.getSystemService("phone_msim");

			Method readBooleanMethod = telephonyManagerClass.getMethod("getSubscriberId", new Class[]{int.class});

			imei = (String) readBooleanMethod.invoke(obj, new Object[]{i});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return imei;
	}


	/**
	 * True when GeminiSmsManager can be loaded; otherwise the answer comes from
	 * isMtkGeminiSupported.
	 */
	public static boolean isGeminiSupported(Context context) {
		boolean result = false;
		try {
			Class.forName("android.telephony.gemini.GeminiSmsManager");
			result = true;
		} catch (Exception e) {
			result = isMtkGeminiSupported(context);
		}
		return result;
	}

	public static boolean sendSmsMtkEx(Context context,
									   String number, String body, int simId, long messageId, String savedNumber) {
		// Like sendSmsMtk it maps simId to a slot, but calls
		// SmsManagerEx.getDefault().sendMultipartTextMessage with the slot last; any exception
		// sends through sendSmsNormal instead.
		Log.d("MMS", "sendSms_MTK2, simId=" + simId);
		int slot = com.eldevan.glauncher.subactivity.SimInfo.getSlotById(context, simId);
		try {
			Class localClass = Class.forName("com.mediatek.telephony.SmsManagerEx");
			Class[] arrayOfClass = new Class[]{
					String.class,
					String.class,
					ArrayList.class,
					ArrayList.class,
					ArrayList.class,
					Integer.TYPE};
			Method localmthd1 = localClass.getMethod("getDefault", null);
			Method localmthd2 = localClass.getMethod("sendMultipartTextMessage", arrayOfClass);

			SmsManager smsManager = SmsManager.getDefault();

			ArrayList<String> strParts = smsManager.divideMessage(body);
			int msgCount = strParts.size();
			if (msgCount == 0) {
				strParts = smsManager.divideMessage("     ");
				msgCount = strParts.size();
			}
			ArrayList<PendingIntent> pad = new ArrayList<PendingIntent>(msgCount);
			Intent intent = new Intent();
			int r = new Random().nextInt();

			int flag = (savedNumber != null ? 1073741824 : 134217728) | PendingIntent.FLAG_IMMUTABLE;
			for (int i = 0; i < msgCount; i++) {
				if (i == msgCount - 1) {
					intent.setAction(SmsMessageDbHelper.SMS_SEND_ACTION);
					intent.putExtra(SmsMessageDbHelper.EXTRA_MESSAGE_ID,
							messageId);
					intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, number);
					intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY, body);
					intent.putExtra(SmsMessageDbHelper.EXTRA_GROUP_NUMBER, savedNumber);
					intent.putExtra(MmsReceiver.simIdKey, simId);
				}
				pad.add(PendingIntent.getBroadcast(context, r, intent, flag));
			}
			Object[] arrayOfObject = new Object[]{
					number, null, strParts, pad, null, slot};
			localmthd2.invoke(localmthd1.invoke(null), arrayOfObject);
		} catch (Exception e) {
			e.printStackTrace();
			return sendSmsNormal(context, number, body, messageId, savedNumber);
		}
		return true;
	}

	/**
	 * Reads the state of slot i from the MSim service, returning -1 when the lookup or call
	 * throws.
	 */
	public static int getSimState(Context context, int i) {
		int simState = -1;
		try {
			Class telephonyManagerClass = Class.forName("android.telephony.MSimTelephonyManager");

			Object obj = context.getSystemService("phone_msim");

			Method readBooleanMethod = telephonyManagerClass.getMethod("getSimState", new Class[]{int.class});

			simState = (Integer) readBooleanMethod.invoke(obj, new Object[]{i});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return simState;
	}

	/**
	 * First tries isMultiSimEnabled on the regular TelephonyManager, then the same method on the
	 * MSim service; false if both throw.
	 */
	public static boolean isMultiSimEnabled(Context paramContext) {
		boolean bisMultiSimEnabled = false;
		try {
			TelephonyManager tm = (TelephonyManager) paramContext.getSystemService("phone");
			Class localC1 = tm.getClass();
			bisMultiSimEnabled = (Boolean) localC1.getMethod("isMultiSimEnabled").invoke(tm);
		} catch (Exception e) {
			try {
				Class tmClass = Class.forName("android.telephony.MSimTelephonyManager");
				Object localObject = paramContext.getSystemService("phone_msim");
				bisMultiSimEnabled = (Boolean) tmClass.getMethod("isMultiSimEnabled").invoke(localObject);
			} catch (Exception ef) {

			}
		}

		return bisMultiSimEnabled;
	}

}
