/*
 * Toggles the Wi-Fi radio when the switch changes, choosing the direction from the radio's current
 * state rather than the switch's new value, then sets the switch to match.
 */
package com.eldevan.glauncher.settings;

import android.net.wifi.WifiManager;
import android.widget.CompoundButton;

class WifiCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WLANHelper helper;
    
    WifiCheckListener(WLANHelper wlanhelper)
    {
        helper = wlanhelper;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        try{
            int wifiState = helper.wifiManager.getWifiState();
            // A disabling radio is turned back on and an enabling one off; any other state changes
            // nothing.
            if ((wifiState == WifiManager.WIFI_STATE_DISABLED) || (wifiState == WifiManager.WIFI_STATE_DISABLING)){
                helper.wifiManager.setWifiEnabled(true);
                helper.wifiSwitch.setSwitchChecked(true);
            }
            else if ((wifiState == WifiManager.WIFI_STATE_ENABLED) || (wifiState == WifiManager.WIFI_STATE_ENABLING)){
                helper.wifiManager.setWifiEnabled(false);
                helper.wifiSwitch.setSwitchChecked(false);
            }
        }
        catch(Exception e){
            // Failures are printed and swallowed, and the switch is not updated after a failed
            // call.
            e.printStackTrace();
        }
    }
}
