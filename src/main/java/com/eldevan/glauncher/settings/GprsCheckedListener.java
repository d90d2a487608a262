/*
 * Acts on gprsCheckbox changes only when the switch is now on, by calling the owner's
 * onGprsToggled. Turning it off does nothing here.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

class GprsCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    final SettingGprsMain owner;

    GprsCheckedListener(SettingGprsMain settingGprsMain) {
        this.owner = settingGprsMain;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton,
                                 boolean paramBoolean) {

        if (owner.gprsCheckbox.isSwitchChecked()) {
            owner.onGprsToggled();
        }
    }
}
