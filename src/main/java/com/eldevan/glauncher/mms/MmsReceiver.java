/*
 * Receiver for the app's send broadcasts; onReceive separates SMS_SEND_ACTION from
 * SOS_SMS_SEND_ACTION. Send broadcasts that carry a group number are written straight into the
 * sent messages. Single sends go through handleSendIntent, which uses the message id extra to
 * choose the next step. It either clears a draft and a duplicate, or passes the intent to
 * handleSaveIntent, which writes the sent message only when certain conditions hold. SOS
 * broadcasts only produce a toast based on the result code.
 */
package com.eldevan.glauncher.mms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.subactivity.PhoneUtils;

public class MmsReceiver extends BroadcastReceiver {
    /**
     * Extra key that holds the SIM id; every read defaults to -1 when the extra is absent.
     */
    public static String simIdKey = "mms_sim_id";

    private void handleSendIntent(Context context, Intent intent) {
        long lastId = intent
                .getLongExtra(SmsMessageDbHelper.EXTRA_MESSAGE_ID, -1);
        String number = intent.getStringExtra(SmsMessageDbHelper.EXTRA_NUMBER);
        String smsBody = intent
                .getStringExtra(SmsMessageDbHelper.EXTRA_SMS_BODY);
        intent.getIntExtra(simIdKey, -1);

        Log.d("MMS", "***MmsReceiver::mid=" + lastId);
        // Three cases by id. An id of -1 (absent extra) is only logged. A positive id clears that
        // draft's text and removes a duplicate sent copy. An id of 0 or any other negative value
        // goes to handleSaveIntent.
        if (lastId == -1) {
            Log.e("MMS", "mid=0, no permission in 44??.");
        } else if (lastId > 0) {
            Log.d("MMS", "stop service. mid > 0");
            SmsMessageDbHelper.saveDraftText(context, "", "", lastId);

            SmsMessageDbHelper.deleteDuplicateSent(context, number, smsBody,
                    lastId);
        } else {
            handleSaveIntent(context, intent);
        }
    }

    private void handleSaveIntent(Context context, Intent intent) {
        // The sent message is stored when the mms_send_save extra is true, or the device model is
        // on the list below, or SDK 16+ reports multi-SIM, or PhoneUtils reports Gemini support.
        // Each later check runs only if the earlier ones failed.
        boolean isnerderSmsSave = intent.getBooleanExtra("mms_send_save",
                false);
        boolean neerDbSavePlatform = isnerderSmsSave;
        if (!neerDbSavePlatform) {
            // The list mixes prefix, exact, substring and case-insensitive matches: MI 4 matches
            // the MI prefix, while a model that merely contains GT-S6812C does not match.
            if (Build.MODEL.startsWith("SCH-I6")
                    ||
                    Build.MODEL.startsWith("MI ") ||
                    Build.MODEL.equals("GT-S6812C") ||
                    Build.MODEL.equals("Nokia_X") ||
                    Build.MODEL.equals("NokiaX2DS") ||
                    Build.MODEL.contains("A828t") ||
                    Build.MODEL.contains("SM-G3508I") ||
                    Build.MODEL.equalsIgnoreCase("Bird T9608") ||
                    Build.MODEL.equalsIgnoreCase("Lenovo A770e")
                    ) {
                neerDbSavePlatform = true;
            }
        }
        Log.i("MMS", "android.os.Build.MODEL=" + Build.MODEL);

        if (!neerDbSavePlatform && Build.VERSION.SDK_INT >= 16) {
            if (MmsSender.isMultiSimEnabled(context)) {
                neerDbSavePlatform = true;
            }
        }
        if (!neerDbSavePlatform) {
            if (PhoneUtils.isGeminiSupported()
) {
                neerDbSavePlatform = true;
            } else {
                Log.d("MMSReceiver", "***isMtkDoubleSimPhone=false");
            }
        }
        if (neerDbSavePlatform) {
            String receiver = intent
                    .getStringExtra(SmsMessageDbHelper.EXTRA_NUMBER);
            String smsBody = intent
                    .getStringExtra(SmsMessageDbHelper.EXTRA_SMS_BODY);

            SmsMessageDbHelper.insertSentMessage(context, receiver, smsBody,
                    intent.getIntExtra(simIdKey, -1));
        }
    }

    private void handleSendResult(Context context, Intent intent) 
    {
    	// Any result other than RESULT_OK shows the send-failed toast.
    	switch (getResultCode()) 
    	{
    	case Activity.RESULT_OK:
    		
    		Bundle extras = intent.getExtras();
    		String addrKey = null;
    		String bodyKey = null;
    		
    		// Finds the address and body extras by key substring. A key containing both words
    		// counts as the address, and a later match replaces an earlier one. The toast appears
    		// only when both keys were found, and it shows the address.
    		if (!extras.isEmpty()) {
    		    for (String key : extras.keySet()) {
    		        if (key.contains("address")) {
    		            addrKey = key;
    		        } else if (key.contains("body")) {
    		            bodyKey = key;
    		        }
    		    }
    		}
    		
    		if(addrKey!=null&&bodyKey!=null)
    		{
    			intent.getStringExtra(bodyKey);
        	    String receiver = intent.getStringExtra(addrKey);
        	    intent.getIntExtra(simIdKey, -1);
        	    ToastUtil.showToast(
context, receiver);
    		}
    	    break;
        default:
            ToastUtil.showToast(
context, R.string.send_failed);
            break;
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored. A non-empty group number takes priority over the single-send
        // path, and its message is stored under the group receiver with the SIM id.
        if(action.equals(SmsMessageDbHelper.SMS_SEND_ACTION)){
        String groupReceiver = intent
                .getStringExtra(SmsMessageDbHelper.EXTRA_GROUP_NUMBER);
        if (groupReceiver != null && groupReceiver.length() > 0) {
            String number = intent
                    .getStringExtra(SmsMessageDbHelper.EXTRA_NUMBER);
            String smsBody = intent
                    .getStringExtra(SmsMessageDbHelper.EXTRA_SMS_BODY);
            int simId = intent.getIntExtra(simIdKey, -1);

            Log.d("MMS", "groupReceiver=" + groupReceiver + "number=" + number
                    + ",body=" + smsBody);

            SmsMessageDbHelper.insertSentMessage(context, groupReceiver,
                    smsBody, simId);
        } else {
            handleSendIntent(context, intent);
        }}
        else if(action.equals(SmsMessageDbHelper.SOS_SMS_SEND_ACTION)){
        	 handleSendResult(context, intent);
        }
    }
}
