/*
 * Finish callback that ends the PwdSetMain activity by calling finish on it when onClose is
 * called.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class PwdSetFinishListener implements FinishCallback {
    final PwdSetMain activity;

    PwdSetFinishListener(PwdSetMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
