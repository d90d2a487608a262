/*
 * Closes the pay-result screen when its top bar reports a close, by calling finish on the activity
 * passed in.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class BackClickListener implements FinishCallback {
    BackClickListener(final PayResultActivity enclosing) {
        super();
        this.activity = enclosing;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    final PayResultActivity activity;
}
