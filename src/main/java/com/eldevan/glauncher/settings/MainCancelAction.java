/*
 * On cancel, dismisses the owner's promptDialog and changes nothing else.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.DismissCallback;

class MainCancelAction
        implements DismissCallback {
    final SettingMain owner;

    MainCancelAction(SettingMain settingMain) {
        this.owner = settingMain;
    }

    @Override
    public void onCancel() {
        this.owner.promptDialog.dismiss();
    }
}
