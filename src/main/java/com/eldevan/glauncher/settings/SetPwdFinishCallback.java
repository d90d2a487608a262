/*
 * When onClose is called, finishes the SettingGprsSetPwd activity.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class SetPwdFinishCallback
        implements FinishCallback {
    final SettingGprsSetPwd owner;

    SetPwdFinishCallback(SettingGprsSetPwd settingGprsSetPwd) {
        this.owner = settingGprsSetPwd;
    }

    @Override
    public void onClose() {
        this.owner.finish();
    }
}
