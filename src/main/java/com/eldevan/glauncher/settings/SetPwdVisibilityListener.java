/*
 * Switches the owner's passwordInput between plain text (type 1) and hidden password input (type
 * 129) when the clicked view, which must be a CheckBox, is toggled.
 */
package com.eldevan.glauncher.settings;

import android.view.View;
import android.widget.CheckBox;

class SetPwdVisibilityListener
        implements View.OnClickListener {
    final SettingGprsSetPwd owner;

    SetPwdVisibilityListener(SettingGprsSetPwd settingGprsSetPwd) {
        this.owner = settingGprsSetPwd;
    }

    public void onClick(View paramView) {
        if (((CheckBox) paramView).isChecked()) {
            this.owner.passwordInput.setInputType(1);
        } else {
            this.owner.passwordInput.setInputType(129);
        }
    }
}
