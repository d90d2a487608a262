/*
 * Runs the login screen's UI reactions to numbered messages on the looper it is given. Code 2
 * shows a progress dialog, creating it on first use. Code 0 reports failure, and code 1 reports
 * success and closes the screen. Code 3 finishes a login that carries the account id. All state
 * lives on the AccountLogin passed in, and its mLoginDialog is shared by every case.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.widget.ToastUtil;

class LoginEventHandler extends Handler {
    public LoginEventHandler(final AccountLogin enclosing,
            final Looper looper) {
        super(looper);
        this.login = enclosing;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // Cases 0, 1 and 3 call hiddenDialog on mLoginDialog directly, so they expect a
            // message 2 to have created the dialog first.
            case 0: {
                ToastUtil.showToast(this.login, this.login.getString(R.string.login_fail));
                this.login.mLoginDialog.hiddenDialog();
                break;
            }
            case 1: {
                this.login.startLele();
                ToastUtil.showToast(this.login,
                        this.login.getString(R.string.login_success));
                this.login.setResult(-1);
                this.login.finish();
                this.login.mLoginDialog.hiddenDialog();
                break;
            }
            case 2: {
                if (this.login.mLoginDialog == null) {
                    this.login.mLoginDialog = new LoginDialog(
                            this.login, this.login.mFontSize,
                            this.login.message);
                }
                this.login.mLoginDialog.showDialog();
                break;
            }
            case 3: {
                this.login.mLoginDialog.hiddenDialog();
                // msg.obj must be a String or null; a null or empty id falls to the failure toast
                // below.
                final String jid = (String) msg.obj;
                if (jid != null && jid.length() > 0) {
                    final LocalSharedPreference mPreference = new LocalSharedPreference(
                            this.login);
                    mPreference.saveRuyiId(jid);
                    final Intent intent = new Intent();
                    // Only arg1 equal to 10 with a positive arg2 opens WelcomeMember, passing arg2
                    // as the "dou" extra. For example, arg1 10 with arg2 50 sends dou=50, while
                    // arg1 10 with arg2 0 calls startLele instead.
                    if (msg.arg1==10 && msg.arg2>0) {
                    	intent.putExtra("dou", msg.arg2);
                    	intent.setClass(this.login, WelcomeMember.class);
                    	try {
                    		this.login.startActivity(intent);
                    	} catch (Exception e) {
                    		Log.e("Account", "login failed." + intent);
                    	}
                    } else {
                    	this.login.startLele();
                    }
                    this.login.finish();
                    ToastUtil
                            .showToast(this.login, this.login.getString(R.string.login_success));
                    this.login.setResult(-1);
                } else {
                    ToastUtil
                            .showToast(this.login, this.login.getString(R.string.login_fail));
                }
                this.login.mLoginDialog.hiddenDialog();
                break;
            }
        }
    }

    final AccountLogin login;
}
