/*
 * On cancel, dismisses the owner's dialog and unchecks gprsCheckbox, with checkedListener detached
 * during the change so the reset is not handled as a user toggle.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.DismissCallback;

class GprsCancelAction
        implements DismissCallback {
    final SettingGprsMain owner;

    GprsCancelAction(SettingGprsMain settingGprsMain) {
        this.owner = settingGprsMain;
    }

    @Override
    public void onCancel() {
        this.owner.dialog.dismiss();
        this.owner.gprsCheckbox.setOnSwitchCheckedListener(null);
        this.owner.gprsCheckbox.setSwitchChecked(false);
        this.owner.gprsCheckbox.setOnSwitchCheckedListener(this.owner.checkedListener);
    }
}
