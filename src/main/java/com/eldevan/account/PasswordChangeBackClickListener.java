/*
 * Finishes the password change screen when its title bar reports a close; there is no other state
 * to reset.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class PasswordChangeBackClickListener implements FinishCallback {
    PasswordChangeBackClickListener(final PasswordChange enclosing) {
        super();
        this.activity = enclosing;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    final PasswordChange activity;
}
