/*
 * On confirm, dismisses promptDialog and then asks AppManager to reset the home preference,
 * passing the SettingMain activity as context.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.glauncher.appmanager.AppManager;

class MainClearAction
        implements ConfirmCallback {
    final SettingMain owner;

    MainClearAction(SettingMain settingMain) {
        this.owner = settingMain;
    }

    @Override
    public void onConfirm() {
        this.owner.promptDialog.dismiss();
        AppManager.getInstance(owner).resetHomePreference(owner);
    }
}
