package com.eldevan.account.mms;

import android.content.Context;
import android.util.Log;

class MmsSendTask implements Runnable {

    private final int type;
    private final Context context;
    private final String content;
    private final int simSlot;
    private final String token;

    /**
     * Fields are assigned by position from the constructor arguments; keep the argument order in
     * step with the fields that use them.
     */
    MmsSendTask(int t, Context c, String token, int simSlot, String content) {
        type = t;
        context = c;
        this.content = token;
        this.simSlot = simSlot;
        this.token = content;
    }

    @Override
    public void run() {
        String smsNumber = "12114";
        Log.d("AccountMmsUtils", "sendSms->type=" + type);
        if (type == MmsUtils.TYPE_REGISTER) {
            MessageSender.sendSMS(context, smsNumber, "多爱家如意#" + content + ";YOUR_APP_KEY", simSlot, -1, 0);
        } else if (type == MmsUtils.TYPE_REBIND) {
            MessageSender.sendSMS(context, smsNumber, "多爱家如意#reBind2;" + token + ";50002", simSlot, -1, 0);
        } else if (type == MmsUtils.TYPE_FORGETPWD) {
            MessageSender.sendSMS(context, smsNumber, "多爱家如意#forgetpwd2;" + token + ";50002", simSlot, -1, 0);
        }
    }

}
