/*
 * Click handler that only dismisses the activity's SIM-choice dialog, without placing any call.
 */
package com.eldevan.glauncher.phone;

import android.view.View;

/** 关闭选卡拨号弹框. */
class DialButtonClickListener implements View.OnClickListener {
  final PhoneDailActivity activity;

  DialButtonClickListener(PhoneDailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.confirmDialog.dismiss();
  }
}
