/*
 * Switch listener that reports event "6008" with type 3. It then copies the checked state into
 * activity.showNotifications and saves that same value through settingsPrefs.setHomeLockEnabled.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

import com.eldevan.glauncher.EventReporter;

class SettingSwitchListener6008 implements CompoundButton.OnCheckedChangeListener {
    final SettingCommon activity;

    SettingSwitchListener6008(SettingCommon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventReporter.report(activity, 3, "6008");
        activity.showNotifications = isChecked;
        activity.settingsPrefs.setHomeLockEnabled(activity.showNotifications);
    }
}
