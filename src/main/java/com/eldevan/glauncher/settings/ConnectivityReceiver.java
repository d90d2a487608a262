/*
 * Keeps SettingGprsMain in step with connectivity broadcasts. On a connectivity change it syncs
 * gprsCheckbox to whether mobile data is enabled, detaching the listener meanwhile so the sync
 * does not reach checkedListener. The MobileDataManager start and stop actions post messages 0 and
 * 1 to dataChangeListener, the stop message delayed by 2000 ms.
 */
package com.eldevan.glauncher.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldevan.common.network.MobileDataManager;

class ConnectivityReceiver
        extends BroadcastReceiver {
    final SettingGprsMain owner;

    ConnectivityReceiver(SettingGprsMain settingGprsMain) {
        this.owner = settingGprsMain;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        String str = paramIntent.getAction();
        if (str.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            this.owner.gprsCheckbox.setOnSwitchCheckedListener(null);
            this.owner.gprsCheckbox.setSwitchChecked(this.owner.networkManager.isMobileDataEnabled());
            this.owner.gprsCheckbox.setOnSwitchCheckedListener(this.owner.checkedListener);
            return;
        }
        if (str.equals(MobileDataManager.ACTION_START)) {
            this.owner.dataChangeListener.sendEmptyMessage(0);
            return;
        }
        if (str.equals(MobileDataManager.ACTION_STOP)) {
            this.owner.dataChangeListener.sendEmptyMessageDelayed(1, 2000L);
        }
    }
}
