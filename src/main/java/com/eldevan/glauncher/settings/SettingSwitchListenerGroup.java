/*
 * Switch listener that reports event "6011" with type 3. It then copies the checked state into
 * activity.vibrateEnabled and saves that same value through settingsPrefs.setContactEnabled.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

import com.eldevan.glauncher.EventReporter;

class SettingSwitchListenerGroup implements CompoundButton.OnCheckedChangeListener {
    final SettingCommon activity;

    SettingSwitchListenerGroup(SettingCommon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventReporter.report(activity, 3, "6011");
        activity.vibrateEnabled = isChecked;
        activity.settingsPrefs.setContactEnabled(activity.vibrateEnabled);
    }
}
