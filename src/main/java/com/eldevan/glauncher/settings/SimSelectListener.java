/*
 * Handles a pick in the SIM list for mobile data. Rows 0 and 1 take the simId of the first or
 * second SimInfo in the list. Row 2 turns mobile data off if it is on and refreshes the GPRS
 * state. Any other row selects nothing. When a SIM is chosen, it turns Wi-Fi off, enables mobile
 * data unless finishAfter is set, and broadcasts DATA_DEFAULT_SIM with the id as a Long "simid"
 * extra. The sim_gprs dialog is dismissed in every case.
 */
package com.eldevan.glauncher.settings;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.mms.SimInfo;

import java.util.List;

class SimSelectListener
        implements AdapterView.OnItemClickListener {
    final SettingGprsMain owner;
    private final boolean finishAfter;
    /**
     * Raw list. Its first two elements must be SimInfo, or the casts below throw
     * ClassCastException.
     */
    private final List simList;

    SimSelectListener(SettingGprsMain settingGprsMain, List paramList,
                      boolean paramBoolean) {
        this.owner = settingGprsMain;
        this.simList = paramList;
        this.finishAfter = paramBoolean;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            final int paramInt, long paramLong) {
        Intent localIntent = new Intent("android.intent.action.DATA_DEFAULT_SIM");
        int simId;
        switch (paramInt) {
            case 0:
                simId = ((SimInfo) this.simList.get(0)).simId;
                break;
            case 1:
                simId = ((SimInfo) this.simList.get(1)).simId;
                break;
            case 2:
                if (this.owner.networkManager.isMobileDataEnabled()) {
                    this.owner.networkManager.disableMobileData();
                    this.owner.refreshGprsState();
                }
                // falls through: no SIM is selected
            default:
                simId = -1;
                break;
        }
        // -1 marks that no SIM was chosen, so rows 2 and above skip the Wi-Fi change and the
        // broadcast.
        if (simId != -1) {
            WifiManager localWifiManager = (WifiManager) this.owner.getSystemService("wifi");
            localWifiManager.setWifiEnabled(false);
            if (!this.finishAfter) {
                this.owner.networkManager.enableMobileData();
            }
            localIntent.putExtra("simid", Long.valueOf(simId));
            this.owner.sendBroadcast(localIntent);
        }
        this.owner.sim_gprs.dismiss();
    }
}
