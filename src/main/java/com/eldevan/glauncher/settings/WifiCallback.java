/*
 * Finish callback that calls finish on the WLANHelper it was created with when onClose fires.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class WifiCallback implements FinishCallback {

    final WLANHelper helper;
    
    WifiCallback(WLANHelper wlanhelper)
    {
        helper = wlanhelper;
    }

    @Override
    public void onClose()
    {
        helper.finish();
    }
}
