/*
 * Forwards a click on the Wi-Fi row to the helper's switch through performClick.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class WifiClickListener implements View.OnClickListener {

    final WLANHelper helper;

    WifiClickListener(WLANHelper wlanhelper)
    {
        helper = wlanhelper;
    }

    public void onClick(View view)
    {
        helper.wifiSwitch.performClick();
    }
}
