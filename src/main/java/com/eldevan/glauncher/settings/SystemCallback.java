/*
 * Finish callback that ends the system settings activity passed at construction when onClose is
 * invoked.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class SystemCallback implements FinishCallback {

    final SettingSystem activity;
    
    SystemCallback(SettingSystem settingsystem)
    {
        activity = settingsystem;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }
}
