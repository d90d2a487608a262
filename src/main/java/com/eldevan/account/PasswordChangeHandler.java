/*
 * Drives the password change screen's progress dialog and result toasts from message codes. Code 3
 * shows the dialog, creating it on first use. Code 2 hides it, reports success and finishes. Code
 * 1 hides it and reports failure.
 */
package com.eldevan.account;

import android.os.Handler;
import android.os.Message;

import com.eldevan.common.widget.ToastUtil;

class PasswordChangeHandler extends Handler {
    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so this must
     * be built on the UI thread for the view calls below.
     */
    PasswordChangeHandler(final PasswordChange enclosing) {
        super();
        this.activity = enclosing;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: {
                this.activity.mLoginDialog.hiddenDialog();
                ToastUtil.showToast(this.activity.mContext, this.activity.getString(R.string.Modify_success));
                this.activity.finish();
                break;
            }
            case 3: {
                if (this.activity.mLoginDialog == null) {
                    this.activity.mLoginDialog = new LoginDialog(this.activity, this.activity.mFontSize, this.activity.getString(R.string.dialog_is_changing_pwd));
                }
                this.activity.mLoginDialog.showDialog();
                break;
            }
            case 1: {
                this.activity.mLoginDialog.hiddenDialog();
                ToastUtil.showToast(this.activity.mContext, this.activity.getString(R.string.Modify_failure));
                break;
            }
        }
    }

    final PasswordChange activity;
}
