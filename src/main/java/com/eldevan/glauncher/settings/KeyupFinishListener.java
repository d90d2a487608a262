/*
 * Finish callback that closes the RuyiSettingKeyup activity by calling finish on it when onClose
 * fires.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class KeyupFinishListener implements FinishCallback {
    final RuyiSettingKeyup activity;

    KeyupFinishListener(RuyiSettingKeyup activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
