/*
 * Stores incoming SMS in the system inbox when SimUtils reports this app as the default SMS app.
 * onReceive plays the notification sound and decodes the PDUs from the intent. storeMessage then
 * inserts one inbox row whose header comes from the first part and whose body joins all parts. The
 * SIM id extra key and target column depend on PhoneUtils.isGeminiSupported.
 */
package com.eldevan.glauncher.mms;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Telephony.Sms.Inbox;
import android.telephony.SmsMessage;
import android.util.Log;

import com.eldevan.glauncher.subactivity.PhoneUtils;

public class SmsReceiver extends BroadcastReceiver {
    static final Object LOCK = new Object();

    /**
     * The row is marked unread and unseen. With the flag set, sim_id is always written, even as
     * -1; otherwise simId is written only when the id is not -1. A subject is added only when the
     * pseudo subject is non-empty.
     */
    private ContentValues buildValues(SmsMessage sms, boolean sdk21orAbove,
            int id) {
        ContentValues values = new ContentValues();
        values.put(Inbox.ADDRESS, sms.getDisplayOriginatingAddress());
        values.put(Inbox.DATE, Long.valueOf(System.currentTimeMillis()));
        values.put(Inbox.PROTOCOL, sms.getProtocolIdentifier());
        values.put(Inbox.READ, 0); // unread message
        values.put(Inbox.SEEN, 0);
        if (sdk21orAbove) {
            values.put("sim_id", id);
        } else if (id != -1) {
            values.put("simId", id);
        }
        if (sms.getPseudoSubject().length() > 0) {
            values.put(Inbox.SUBJECT, sms.getPseudoSubject());
        }
        values.put(Inbox.REPLY_PATH_PRESENT, sms.isReplyPathPresent() ? 1 : 0);
        values.put(Inbox.SERVICE_CENTER, sms.getServiceCenterAddress());
        return values;
    }

    @SuppressLint("NewApi")
    private Uri storeMessage(SmsMessage[] msgs, Context context,
            boolean sdk21orAbove, int id) {
        // Header fields come from the first part only, so msgs needs at least one entry. The body
        // joins every part in order, so parts Hel and lo store Hello.
        ContentValues values = buildValues(msgs[0], sdk21orAbove, id);

        StringBuffer body = new StringBuffer();

        for (int i = 0; i < msgs.length; i++) {
            body.append(msgs[i].getDisplayMessageBody());
        }
        // body is a string combine all the msg.

        String sBody = body.toString();
        values.put(Inbox.BODY, sBody);
        ContentResolver r = context.getContentResolver();
        Log.d("MMSSmsReceiver", "storeMessage " + sBody.toString());
        return r.insert(Inbox.CONTENT_URI, values);

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Nothing happens unless checkDefaultSmsApp returns 1, and only the SMS_RECEIVED action is
        // handled.
        if (SimUtils.checkDefaultSmsApp(context, true) == 1) {
            String action = intent.getAction();
            if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
                try {
                    //play notification ringtone playback when receive new sms
                    Uri uri = RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION | RingtoneManager.TYPE_ALARM);
                    // A null default URI returns before the message is stored. A failure while
                    // playing is caught, so storing still goes on.
                    if (uri == null) return;
                    
                    Ringtone rt = RingtoneManager.getRingtone(
                            context.getApplicationContext(), uri);
                    if(rt!=null) rt.play();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                boolean sdk21orAbove = PhoneUtils.isGeminiSupported()
;
                int SIM_ID = -1;
                if (sdk21orAbove) {
                    // The extra key differs: sim_id when the flag is set and simid otherwise, both
                    // defaulting to -1.
                    SIM_ID = intent.getIntExtra("sim_id", -1);
                } else {
                    SIM_ID = intent.getIntExtra("simid", -1);
                }

                // Each pdus entry is one raw part; a long message arrives as several parts,
                // decoded here in order.
                Object[] msgExtra = (Object[]) intent.getExtras().get("pdus");
                SmsMessage[] msg = new SmsMessage[msgExtra.length];
                for (int i = 0; i < msgExtra.length; i++) {
                    msg[i] = SmsMessage
                            .createFromPdu((byte[]) msgExtra[i]);
                }

                storeMessage(msg, context, sdk21orAbove, SIM_ID);
            }
        }
    }
}
