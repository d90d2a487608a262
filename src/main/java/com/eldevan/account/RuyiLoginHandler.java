/*
 * Updates the account login screen from the codes RuyiLoginTask posts: 2 shows the loading layout,
 * 0 hides it and reports failure, and 1 completes the login. On success it starts the login
 * service with the stored jid, opens the member center, reports success and finishes the screen.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.widget.ToastUtil;

class RuyiLoginHandler extends Handler {
    /**
     * Built with the no-argument constructor, so messages run on the creating thread's looper; the
     * view calls below need that to be the UI thread.
     */
    RuyiLoginHandler(final RuyiAccountLogin enclosing) {
        super();
        this.login = enclosing;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                this.login.mLoadingLayout.setVisibility(8);
                ToastUtil.showToast(this.login.mContext, this.login.getString(R.string.login_fail));
                break;
            }
            case 1: {
                final AccountController controller = AccountController.getInstance(this.login);
                final AccountInfo info = controller.getAccountModel(this.login, false);
                // The service is started only when an account model exists; the rest of the
                // success path still runs without it.
                if (info != null) {
                    final Intent intent = new Intent();
                    intent.setClassName(this.login.getPackageName(), "com.eldevan.lele.qinjia.GotyeService");
                    intent.setAction("com.gotye.action_login");
                    intent.putExtra("extra_username", info.jid);
                    intent.putExtra("extra_userpsd", "");
                    intent.putExtra("extra_need_pwd", "");
                    this.login.startService(intent);
                }
                this.login.mLoadingLayout.setVisibility(8);
                WelcomeMember.startMemberCenter(this.login);
                ToastUtil.showToast(this.login, this.login.getString(R.string.login_success));
                this.login.setResult(-1);
                this.login.finish();
                break;
            }
            case 2: {
                this.login.mLoadingLayout.setVisibility(0);
                break;
            }
        }
    }

    final RuyiAccountLogin login;
}
