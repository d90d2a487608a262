/*
 * Writes each check change straight into SettingsPrefs as the hidden flag, using the owner
 * activity as the context.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

class GprsToggleListener
        implements CompoundButton.OnCheckedChangeListener {
    final SettingGprsMain owner;

    GprsToggleListener(SettingGprsMain settingGprsMain) {
        this.owner = settingGprsMain;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton,
                                 boolean paramBoolean) {
        SettingsPrefs.getInstance(owner).setHidden(paramBoolean);
    }
}
