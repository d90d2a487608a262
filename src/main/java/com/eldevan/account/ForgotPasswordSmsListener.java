/*
 * Confirm callback of the forgot-password dialog; confirming asks the ForgotPassword screen to
 * send the SMS.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ConfirmCallback;

class ForgotPasswordSmsListener implements ConfirmCallback {
    final ForgotPassword forgotPassword;

    ForgotPasswordSmsListener(ForgotPassword forgetpassword) {
        forgotPassword = forgetpassword;
    }

    /**
     * 发送短信
     */
    @Override
    public void onConfirm() {
        forgotPassword.sendSms();
    }
}
