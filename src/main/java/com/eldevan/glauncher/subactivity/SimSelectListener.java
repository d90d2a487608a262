/*
 * Handles picks in the control center's SIM list dialog: positions 0 and 1 choose the SIM at that
 * index of simInfos, and position 2 turns mobile data off. When a SIM is chosen, Wi-Fi is switched
 * off, mobile data is enabled unless disconnectAfter is set, and the SIM id is broadcast as the
 * default data SIM. The dialog is dismissed in every case.
 */
package com.eldevan.glauncher.subactivity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.mms.SimInfo;

import java.util.List;

class SimSelectListener implements AdapterView.OnItemClickListener
{
  final MyControlCenter controlCenter;
  private final List simInfos;
  private final boolean disconnectAfter;

  SimSelectListener(MyControlCenter paramMyControlCenter, List paramList, boolean paramBoolean)
  {
    this.controlCenter = paramMyControlCenter;
    this.simInfos = paramList;
    this.disconnectAfter = paramBoolean;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent("android.intent.action.DATA_DEFAULT_SIM");
    int l1;
    switch (paramInt)
    {
    case 0:
      l1 = ((SimInfo)this.simInfos.get(0)).simId;
      break;
    case 1:
      l1 = ((SimInfo)this.simInfos.get(1)).simId;
      break;
    case 2:
      if (this.controlCenter.networkHelper.isMobileDataEnabled())
      {
        this.controlCenter.networkHelper.disableMobileData();
        this.controlCenter.updateDataIcon();
      }
      // falls through: this item selects no SIM
    default:
      // -1 marks that no SIM was chosen, so the broadcast block below is skipped.
      l1 = -1;
      break;
    }
    if (l1 != -1)
    {
      ((WifiManager)this.controlCenter.getSystemService("wifi")).setWifiEnabled(false);
      if (!this.disconnectAfter)
        this.controlCenter.networkHelper.enableMobileData();
      // Boxing the id as a Long puts it as a long extra rather than an int.
      localIntent.putExtra("simid", Long.valueOf(l1));
      this.controlCenter.sendBroadcast(localIntent);
    }
    this.controlCenter.listDialog.dismiss();
  }
}
