/*
 * Keeps the helper's Wi-Fi switch in step with system Wi-Fi broadcasts. On a state-change action
 * it reads the new state and sets the switch off for state 1 or on for state 3. Other actions and
 * states leave the switch untouched.
 */
package com.eldevan.glauncher.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

class WifiStateReceiver extends BroadcastReceiver{
    
    final WLANHelper helper;
    WifiStateReceiver(WLANHelper wlanhelper){
        helper = wlanhelper;
    }

    public void onReceive(Context context, Intent intent){
        int wifiState;
        String action = intent.getAction();
        if("android.net.wifi.WIFI_STATE_CHANGED".equals(action)){
            // A missing extra yields 0, which falls to the default case and leaves the switch
            // alone.
            wifiState = intent.getIntExtra("wifi_state", 0);
            Log.e("temp", (new StringBuilder("wifiState")).append(wifiState).toString());
            switch(wifiState){
                case 1: // '\001'
                    // The listener is detached around the update so setSwitchChecked cannot reach
                    // wifiCheckListener, which would otherwise toggle the radio again from its
                    // current state.
                    helper.wifiSwitch.setOnSwitchCheckedListener((CompoundButton.OnCheckedChangeListener) null);
                    helper.wifiSwitch.setSwitchChecked(false);
                    helper.wifiSwitch.setOnSwitchCheckedListener(helper.wifiCheckListener);
                    break;
                case 2: // '\002'
                default:
                    break;
                case 3: // '\003'
                    helper.wifiSwitch.setOnSwitchCheckedListener((CompoundButton.OnCheckedChangeListener) null);
                    helper.wifiSwitch.setSwitchChecked(true);
                    helper.wifiSwitch.setOnSwitchCheckedListener(helper.wifiCheckListener);
                    break;
            }
            
        }
        else if("android.net.wifi.STATE_CHANGE".equals(action)){
            
        }
    }
}
