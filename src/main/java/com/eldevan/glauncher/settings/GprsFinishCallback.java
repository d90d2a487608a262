/*
 * When onClose is called, finishes the SettingGprsMain activity.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class GprsFinishCallback
        implements FinishCallback {
    final SettingGprsMain owner;

    GprsFinishCallback(SettingGprsMain settingGprsMain) {
        this.owner = settingGprsMain;
    }

    @Override
    public void onClose() {
        this.owner.finish();
    }
}
