/*
 * Handles the login title bar's close. While the password step is open (SET_PW), it returns to the
 * account step, resetting the flag, the step views and the button text. Otherwise it finishes the
 * screen.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class RuyiLoginBackListener implements FinishCallback {
    RuyiLoginBackListener(final RuyiAccountLogin enclosing) {
        super();
        this.login = enclosing;
    }

    @Override
    public void onClose() {
        if (this.login.SET_PW) {
            this.login.SET_PW = false;
            this.login.loss_pwd.setVisibility(4);
            this.login.hint_pwd.setVisibility(4);
            this.login.layout_pwd.setVisibility(8);
            this.login.layout_account.setVisibility(0);
            this.login.mInfo.setText(R.string.next);
        } else {
            this.login.finish();
        }
    }

    final RuyiAccountLogin login;
}
