/*
 * Static helpers for telephony, contacts and storage, many of which reach hidden or vendor
 * platform methods through reflection and return a fallback value when the lookup or call fails.
 * getCallState uses getPhoneServiceName to pick a per-slot telephony service. getIccCardCount
 * loops hasIccCard over slots 0 and 1. hasExternalStorage and getExternalStoragePath both build on
 * getStoragePaths.
 */
package com.eldevan.glauncher.subactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(9)
public class PhoneUtils {
	private static String TAG = "RuyiUtils";
	public static int SLOT_0 = 0;
	public static int SLOT_1 = 1;
	public static int SLOT_2 = 2;
	public static int SLOT_3 = 3;

	/**
	 * Looks up getPhoneCount by reflection and calls it on the telephony service; any failure is
	 * swallowed and -1 is returned.
	 */
	public static int getPhoneCount(Context context) {
		Integer count = -1;
		try {
			Class<?> telephonyManagerClass = Class
					.forName("android.telephony.TelephonyManager");
			Method getPhoneCount = telephonyManagerClass
					.getMethod("getPhoneCount");
			count = (Integer) getPhoneCount.invoke(context.getSystemService(Context.TELEPHONY_SERVICE));
		} catch (Exception e) {
		}
		return count;
	}

	/**
	 * Reads the call state from the telephony service named for slot 0 or 1. Any other sub leaves
	 * m null, so invoke throws and 0 is returned, as happens for any other reflective or lookup
	 * failure.
	 */
	public static int getCallState(int sub, Context context) {
		// 0 equals TelephonyManager.CALL_STATE_IDLE, so a failure reads as no call in progress.
		int state = 0;
		try {
			Class<?> telephonyManagerClass = Class
					.forName("android.telephony.TelephonyManager");
			TelephonyManager m = null;
			if (sub == 0) {
				m = ((TelephonyManager) context.getSystemService(getPhoneServiceName(sub)));
			} else if (1 == sub) {
				m = ((TelephonyManager) context.getSystemService(getPhoneServiceName(sub)));
			}
			Method getCallState = telephonyManagerClass
					.getMethod("getCallState");
			state = (Integer) getCallState.invoke(m);
		} catch (Exception e) {
		}
		return state;
	}

	/**
	 * Asks the internal PhoneFactory.getServiceName("phone", sub) for a slot's service name,
	 * invoking it as a static method; returns null if the class or method is missing or the call
	 * throws.
	 */
	public static String getPhoneServiceName(int sub) {
		String str = null;
		try {
			Class<?> phoneFactoryClass = Class
					.forName("com.android.internal.telephony.PhoneFactory");
			Method getServiceName = phoneFactoryClass.getMethod(
					"getServiceName", new Class[] { String.class, int.class });
			str = (String) getServiceName.invoke(phoneFactoryClass, new Object[] {
					"phone", sub });
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Returns the display name of the first contact found through the PhoneLookup filter URI, or
	 * null if nothing matches or the query throws. After a row is read, the cursor is closed and
	 * nulled so that finally does not close it again; when no row is found, finally closes it.
	 */
	public static String getContactNameByNumber(Context context,
			String incomingNumber) {
		Cursor cursor = null;
		String contactName = null;
		try {
			Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					incomingNumber);
			cursor = context.getContentResolver().query(uri,
					new String[] { ContactsContract.Data.DISPLAY_NAME }, null,
					null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					contactName = cursor.getString(0);
					cursor.close();
					cursor = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contactName;
	}

	/**
	 * return storage path
	 */
	public static ArrayList<String> getStoragePaths(Context mContext) {
		// Calls StorageManager.getVolumePaths by reflection and keeps only paths that exist and
		// can be read. If that method cannot be found or invoked, the result is the primary
		// external storage directory when it is mounted, and null when it is not. A null path
		// array also gives null, while an array with no readable path gives an empty list.
		StorageManager storageManager = (StorageManager) mContext
				.getSystemService(Context.STORAGE_SERVICE);
		ArrayList<String> pathList = new ArrayList<String>();
		Method getVolumePathMethod = null;
		String[] paths;
		try {
			// get method getVolumePaths
			getVolumePathMethod = storageManager.getClass().getMethod(
					"getVolumePaths");
		} catch (Exception e) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pathList.add(Environment.getExternalStorageDirectory()
						.getAbsolutePath());
				return pathList;
			} else {
				return null;
			}
		}
		try {
			paths = (String[]) getVolumePathMethod.invoke(storageManager);
			if (paths == null) {
				return null;
			}
		} catch (Exception e) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pathList.add(Environment.getExternalStorageDirectory()
						.getAbsolutePath());
				return pathList;
			} else {
				return null;
			}
		}
		for (int i = 0; i < paths.length; i++) {
			File file = new File(paths[i]);
			if (file != null && file.exists() && file.canRead()) {
				pathList.add(paths[i]);
			}
		}
		return pathList;
	}

	/**
	 * Calls the vendor method hasIccCardMSMS(int) on the TelephonyManager; a missing method or any
	 * failure reads as no card.
	 */
	public static boolean hasIccCard(Context context, int slotId) {
		Class[] parameterTypes = { int.class };
		boolean hasIccCard = false;
		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			Method hasIccCardMethod = manager.getClass().getMethod("hasIccCardMSMS",
					parameterTypes);
			Object[] obParameter = new Object[1];
			obParameter[0] = slotId;
			hasIccCard = (Boolean) hasIccCardMethod.invoke(manager,
					(Object[]) obParameter);
		} catch (Exception ex) {
		}
		return hasIccCard;
	}

	/**
	 * Same lookup as getContactNameByNumber, but returns the number itself when no name is found
	 * or the query throws.
	 */
	public static String getContactNameOrDefault(Context context,
			String incomingNumber) {
		Cursor cursor = null;
		String contactName = null;
		try {
			Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					incomingNumber);
			cursor = context.getContentResolver().query(uri,
					new String[] { ContactsContract.Data.DISPLAY_NAME }, null,
					null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					contactName = cursor.getString(0);
					cursor.close();
					cursor = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contactName != null ? contactName : incomingNumber;
	}

	/**
	 * Ends a call on one slot by making the hidden TelephonyManager.getITelephony accessible,
	 * calling it, and invoking endCallMSMS(int) on the returned object with the slot. If
	 * getITelephony cannot be obtained the method returns quietly; the listed reflective failures
	 * after that are printed and ignored.
	 */
	public static void endCallOnSlot(Context context, int slot) {
		Method getITelephonyMethod = null;
		try {
			getITelephonyMethod = TelephonyManager.class
					.getDeclaredMethod("getITelephony", (Class[]) null);
			getITelephonyMethod.setAccessible(true);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (getITelephonyMethod == null) {
			return;
		}
		try {
			TelephonyManager tManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			Class[] parameterTypes = { int.class };
			Object[] obParameter = new Object[1];
			obParameter[0] = slot;
			Object iTelephony = getITelephonyMethod.invoke(tManager,
					(Object[]) null);
			Method endCall = iTelephony.getClass().getDeclaredMethod(
					"endCallMSMS", parameterTypes);
			endCall.invoke(iTelephony, obParameter);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether the named SMS manager class can be loaded on this device.
	 */
	public static boolean isGeminiSupported() {
		try {
			Class.forName("android.telephony.gemini.GeminiSmsManager");
			return true;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * True only if SmsManager has a static getDefault that takes an int and returns without
	 * throwing when called with 0; the standard no-argument getDefault does not count, and the
	 * returned manager is discarded.
	 */
	public static boolean isSmsManagerAvailable(Context context) {
		try{
			Class cls = Class.forName("android.telephony.SmsManager");
			Method method = cls.getMethod("getDefault",int.class);
			final SmsManager smsManager = (SmsManager)method.invoke(cls,0);
			return true;
		}catch(Exception e){
			
		}
		return false;
	}

	/**
	 * True when getStoragePaths yields at least one entry, including its mounted-storage fallback.
	 */
	public static boolean hasExternalStorage(Context context) {
		List<String> pathList = getStoragePaths(context);
		if (pathList == null || pathList.size() <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * With one readable volume its path is returned; with exactly two, the primary external
	 * storage directory is returned instead; with none, or with three or more, the result is null.
	 */
	public static String getExternalStoragePath(Context context) {
		List<String> pathList = getStoragePaths(context);
		if (pathList == null || pathList.size() == 0) {
			return null;
		} else if (pathList.size() == 1) {
			return pathList.get(0);
		} else if (pathList.size() == 2) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

	/**
	 * get the number of sim cards in the first two slots
	 */
	public static int getIccCardCount(Context context) {
		int iccCardCount = 0;
		// Only slots 0 and 1 are probed, so the count is always 0, 1 or 2.
		for (int i = 0; i < 2; i++) {
			if (PhoneUtils.hasIccCard(context, i)) {
				iccCardCount++;
			}
		}
		return iccCardCount;
	}
}
