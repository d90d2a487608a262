/*
 * Finish callback that ends the safe-locker settings activity captured at construction when
 * onClose is called.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class SafeLockerCallback implements FinishCallback{

    final SettingSafeLocker activity;

    SafeLockerCallback(SettingSafeLocker settingsafelocker)
    {
        activity = settingsafelocker;
    }  

    @Override
    public void onClose()
    {
        activity.finish();
    }

}
