/*
 * Finish callback that calls finish on the SettingCommon activity when onClose is called.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class SettingFinishListener implements FinishCallback {
    final SettingCommon activity;

    SettingFinishListener(SettingCommon activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
