/*
 * Close callback that finishes the MainSelectLogin activity when the top bar's close action fires.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class MainSelectFinishListener implements FinishCallback {
    final MainSelectLogin activity;

    MainSelectFinishListener(MainSelectLogin activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClose() {

        activity.finish();

    }
}
