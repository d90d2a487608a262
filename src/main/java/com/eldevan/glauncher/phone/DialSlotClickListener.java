/*
 * Item-click handler for the dual-SIM list that calls the stored number with the chosen slot, then
 * closes the dialog.
 */
package com.eldevan.glauncher.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/** 双卡情况下的拨号选择里单卡点击响应. */
class DialSlotClickListener implements AdapterView.OnItemClickListener {
  private final String number;
  final PhoneDailActivity activity;

  DialSlotClickListener(PhoneDailActivity activity, String number) {
    this.activity = activity;
    this.number = number;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Uri.fromParts encodes the number as the tel scheme-specific part; ACTION_CALL dials directly
    // and needs the call permission.
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
    // Positions 0 and 1 map to slots 0 and 1; any other position sends no slot extra.
    switch (position) {
      case 0:
        intent.putExtra("com.android.phone.extra.slot", 0);
        break;
      case 1:
        intent.putExtra("com.android.phone.extra.slot", 1);
        break;
    }
    activity.startActivity(intent);
    activity.confirmDialog.dismiss();

  }

}
