/*
 * Listens for connectivity, mobile-data start and stop, and Wi-Fi state broadcasts, and updates
 * the control center for each. Connectivity and data broadcasts hide the root layout with GONE
 * (8), and connectivity and data-stop also refresh the data icon. Wi-Fi state changes set the top
 * drawable of the Wi-Fi view.
 */
package com.eldevan.glauncher.subactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldevan.common.network.MobileDataManager;

class NetworkStateReceiver extends BroadcastReceiver
{
  final MyControlCenter controlCenter;

  NetworkStateReceiver(MyControlCenter paramMyControlCenter)
  {
    this.controlCenter = paramMyControlCenter;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    Log.e("temp", "gprs/wifi action=" + str);
    if (str.equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      this.controlCenter.rootLayout.setVisibility(8);
      this.controlCenter.updateDataIcon();
    }
    else if (str.equals(MobileDataManager.ACTION_START))
    {
      this.controlCenter.rootLayout.setVisibility(8);
    }
    else if (str.equals(MobileDataManager.ACTION_STOP))
    {
      this.controlCenter.rootLayout.setVisibility(8);
      this.controlCenter.updateDataIcon();
    }
    else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(str))
    {
      // wifi_state uses WifiManager codes: 1 is WIFI_STATE_DISABLED and 3 is WIFI_STATE_ENABLED.
      // The transitional states 0 and 2, the unknown state 4 and a missing extra, which defaults
      // to 0, leave the icon as it is.
      int i = paramIntent.getIntExtra("wifi_state", 0);
      Log.e("temp", "wifiState" + i);
      switch (i)
      {
      case 1:
        this.controlCenter.setTopDrawable(this.controlCenter.wifiView, 2130837721);
        break;
      case 3:
        this.controlCenter.setTopDrawable(this.controlCenter.wifiView, 2130837722);
        break;
      default:
        break;
      }
    }
    else
    {
      "android.net.wifi.STATE_CHANGE".equals(str);
    }
  }
}
