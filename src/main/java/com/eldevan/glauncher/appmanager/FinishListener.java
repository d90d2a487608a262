/*
 * Top bar close callback that finishes the app list activity.
 */
package com.eldevan.glauncher.appmanager;

import com.eldevan.common.widget.FinishCallback;

class FinishListener implements FinishCallback {
    final AppListMain activity;

    FinishListener(AppListMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
