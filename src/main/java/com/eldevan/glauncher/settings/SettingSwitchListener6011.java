/*
 * Switch listener that reports event "6011" with type 3. It then copies the checked state into
 * activity.autoStartEnabled and saves that same value through settingsPrefs.setCallEnabled.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

import com.eldevan.glauncher.EventReporter;

class SettingSwitchListener6011 implements CompoundButton.OnCheckedChangeListener {
    final SettingCommon activity;

    SettingSwitchListener6011(SettingCommon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventReporter.report(activity, 3, "6011");
        activity.autoStartEnabled = isChecked;
        activity.settingsPrefs.setCallEnabled(activity.autoStartEnabled);
    }
}
