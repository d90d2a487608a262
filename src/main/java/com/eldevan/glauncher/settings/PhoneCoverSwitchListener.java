/*
 * Reacts to the second phone-cover switch: checking it selects STATE_ALT and keeps it shown
 * checked, while unchecking selects STATE_OFF.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

class PhoneCoverSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingPhoneCover activity;
    
    PhoneCoverSwitchListener(SettingPhoneCover settingphonecover)
    {
        activity = settingphonecover;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        {
            activity.coverMode = SettingsPrefs.STATE_ALT;
            activity.secondCheckbox.setSwitchChecked(true);
        } else
        {
            activity.coverMode = SettingsPrefs.STATE_OFF;
        }
        // The first switch is cleared in both branches, so this handler always leaves it off.
        activity.firstCheckbox.setSwitchChecked(false);
    }
}
