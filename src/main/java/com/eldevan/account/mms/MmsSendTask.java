/*
 * Sends one account SMS to a fixed short number through MmsSender.sendSms, with the message body
 * chosen by the type code given to the constructor. All fields are final, so each instance is
 * built and then run once, here on the thread that MmsUtils.sendSms starts.
 */
package com.eldevan.account.mms;

import android.content.Context;
import android.util.Log;

import com.eldevan.glauncher.mms.MmsSender;

class MmsSendTask implements Runnable {

    private final int type;
    private final Context context;
    private final String content;
    private final int simSlot;
    private final String token;

    /**
     * token is the push client id; content is the command's own value (the jid for a rebind).
     */
    MmsSendTask(int t, Context c, String token, int simSlot, String content) {
        type = t;
        context = c;
        this.content = content;
        this.simSlot = simSlot;
        this.token = token;
    }

    @Override
    public void run() {
        String smsNumber = "12114";
        Log.d("AccountMmsUtils", "sendSms->type=" + type);
        // The register and forgot-password bodies embed token and the rebind body embeds content.
        // A type other than the three MmsUtils codes sends nothing and only writes the log line.
        if (type == MmsUtils.TYPE_REGISTER) {
            MmsSender.sendSms(context, smsNumber, "多爱家如意#" + token + ";YOUR_APP_KEY", simSlot, -1, 0, null);
        } else if (type == MmsUtils.TYPE_REBIND) {
            MmsSender.sendSms(context, smsNumber, "多爱家如意#reBind2;" + content + ";50002", simSlot, -1, 0, null);
        } else if (type == MmsUtils.TYPE_FORGETPWD) {
            MmsSender.sendSms(context, smsNumber, "多爱家如意#forgetpwd2;" + token + ";50002", simSlot, -1, 0, null);
        }
    }

}
