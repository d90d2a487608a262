/*
 * Mirrors the switch into the activity's enabled flag and saves each new checked state through the
 * activity's settings via setPreferRuyiSms.
 */
package com.eldevan.glauncher.mms;

import android.widget.CompoundButton;

class SmsSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SmsSettingsActivity activity;

    SmsSwitchChangeListener(SmsSettingsActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton btnView, boolean isChecked) {
        activity.enabled = isChecked;
        activity.settings.setPreferRuyiSms(activity.enabled);

    }

}
