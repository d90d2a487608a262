/*
 * Finish callback that closes the skin settings activity passed in at construction when onClose
 * fires.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class SkinCallback implements FinishCallback {

    final SettingSkin activity;
    
    SkinCallback(SettingSkin settingskin)
    {
        activity = settingskin;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }
}
