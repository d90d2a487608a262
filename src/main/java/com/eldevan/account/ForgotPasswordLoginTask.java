/*
 * Looks up an account by third-party credentials off the main thread and opens the password-change
 * screen when a jid comes back. It then posts message 3 carrying that jid, or null when no account
 * was found.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Message;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;

class ForgotPasswordLoginTask implements Runnable
{
    private final String account;
    private final String password;
    final ForgotPassword forgotPassword;

    ForgotPasswordLoginTask(ForgotPassword forgotpassword, String s, String s1)
    {
        forgotPassword = forgotpassword;
        account = s;
        password = s1;
    }

    /**
     * 通过第三方账号找回密码，成功后进入修改密码界面
     */
    @Override
    public void run()
    {
        // Message 2 is posted before the blocking lookup starts.
        forgotPassword.mEventHandler.sendEmptyMessage(2);
        AccountInfo accountmodel = null;
        AccountController.getInstance(forgotPassword);
        accountmodel = AccountController.fetchPwdByThirdParty(
                forgotPassword, account, password);

        Message msg = forgotPassword.mEventHandler.obtainMessage(3);

        if (null != accountmodel) {
            msg.obj = accountmodel.jid;
            if (accountmodel.jid.length() > 0) {

                Intent intent = new Intent();
                intent.setClass(forgotPassword, PasswordChange.class);
                intent.putExtra("userjid", accountmodel.jid);
                // PasswordChange receives the jid, the account's phone under the "pwd" key, and
                // SET_PW true; this screen finishes once it is launched.
                intent.putExtra("pwd", accountmodel.phone);
                intent.putExtra("SET_PW", true);
                forgotPassword.startActivity(intent);
                forgotPassword.finish();
            }
        }
        forgotPassword.mEventHandler.sendMessage(msg);
        
    }
}
