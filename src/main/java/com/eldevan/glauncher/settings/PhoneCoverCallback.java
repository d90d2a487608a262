/*
 * Finish callback that ends the phone-cover settings activity it was built with when onClose
 * fires.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class PhoneCoverCallback implements FinishCallback {

    final SettingPhoneCover activity;
    
    PhoneCoverCallback(SettingPhoneCover settingphonecover)
    {
        activity = settingphonecover;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }
}
