/*
 * Click handler that empties the owner's password input field by setting its text to null.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class ClearPasswordListener
        implements View.OnClickListener {
    final SettingGprsSetPwd owner;

    ClearPasswordListener(SettingGprsSetPwd settingGprsSetPwd) {
        this.owner = settingGprsSetPwd;
    }

    public void onClick(View paramView) {
        this.owner.passwordInput.setText(null);
    }
}
