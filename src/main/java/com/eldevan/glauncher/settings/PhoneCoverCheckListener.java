/*
 * Reacts to the first phone-cover switch by setting the activity's coverMode to on or off and
 * clearing the second switch.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

class PhoneCoverCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingPhoneCover activity;
    
    PhoneCoverCheckListener(SettingPhoneCover settingphonecover)
    {
        activity = settingphonecover;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
            activity.coverMode = SettingsPrefs.STATE_ON;
        else
            activity.coverMode = SettingsPrefs.STATE_OFF;
        // Cleared in both branches, so this handler always leaves the alternate switch off.
        activity.secondCheckbox.setSwitchChecked(false);
    }
}
