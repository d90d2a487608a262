/*
 * Posts two events to the forgot-password screen's handler in order: an empty message 2, then
 * message 1. In ForgotPasswordHandler, message 1 posts 3 and calls verifyBySms.
 */
package com.eldevan.account;

import android.os.Message;
import android.util.Log;

class ForgotPasswordClientIdTask implements Runnable {
    final ForgotPassword forgotPassword;

    ForgotPasswordClientIdTask(ForgotPassword forgotpassword) {
        forgotPassword = forgotpassword;
    }

    @Override
    public void run() {
        forgotPassword.mEventHandler.sendEmptyMessage(2);
        Log.d("AccountForget", "clientid");
        // The catch path sends the same message 1, so the handler receives it either way.
        try {
            Message msg = forgotPassword.mEventHandler.obtainMessage(1);
            forgotPassword.mEventHandler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = forgotPassword.mEventHandler.obtainMessage(1);
            forgotPassword.mEventHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
