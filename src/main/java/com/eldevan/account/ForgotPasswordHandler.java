/*
 * Dispatches forgot-password events on the handler's thread: 1 moves on to SMS verification, 3
 * reports a missing account, and the QQ auth code activates the account with the returned binding.
 */
package com.eldevan.account;

import android.os.Handler;
import android.os.Message;

import com.eldevan.common.account.BindInfo;
import com.eldevan.common.widget.ToastUtil;

class ForgotPasswordHandler extends Handler {
    final ForgotPassword forgotPassword;

    ForgotPasswordHandler(ForgotPassword forgotpassword) {
        forgotPassword = forgotpassword;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            forgotPassword.mEventHandler.sendEmptyMessage(3);
            forgotPassword.verifyBySms();
            break;

        case 3:
            String info = (String) msg.obj;
            // A null obj shows nothing. Only an empty jid string triggers the toast, which
            // ForgotPasswordLoginTask posts when the lookup returns an account with no jid.
            if (info != null && info.length() <= 0) {
                ToastUtil.showToast(forgotPassword, R.string.qq_account_not_exist);
            }
            break;

        case ThirdPartyUtils.C_AUTH_QQ:
            BindInfo model = (BindInfo) msg.obj;
            forgotPassword.doActive(forgotPassword.accountModel.jid, model.jid,
                    "QQ", model.avatar);
            break;
        }
        
        super.handleMessage(msg);
    }

}
