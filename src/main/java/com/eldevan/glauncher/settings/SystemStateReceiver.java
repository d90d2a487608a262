package com.eldevan.glauncher.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the Wi-Fi and mobile data rows of SettingSystem when system dialogs close or the
 * connectivity changes.
 */
class SystemStateReceiver extends BroadcastReceiver {

    final SettingSystem activity;

    SystemStateReceiver(SettingSystem activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read: every broadcast, whatever its action, refreshes both rows.
        activity.updateDialogStates();
    }
}
