/*
 * Finish callback that closes the dual-SIM settings activity, held from construction, when its
 * onClose hook fires.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class DualSimCallback implements FinishCallback {

    final SettingsDualSim activity;
    
    DualSimCallback(SettingsDualSim settingsdualsim)
    {
        activity = settingsdualsim;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }
}
