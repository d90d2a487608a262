/*
 * When onClose is called, finishes the SettingMain activity.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class MainFinishCallback
        implements FinishCallback {
    final SettingMain owner;

    MainFinishCallback(SettingMain settingMain) {
        this.owner = settingMain;
    }

    @Override
    public void onClose() {
        this.owner.finish();
    }
}
