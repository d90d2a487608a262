/*
 * Click handler that only dismisses the activity's menu dialog, leaving any menu action to other
 * listeners.
 */
package com.eldevan.glauncher.phone;

import android.view.View;

/** 点击后关闭菜单弹框. */
class ActionClickListener implements View.OnClickListener {
  final PhoneMain activity;

  ActionClickListener(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.menuDialog.dismiss();
  }
}
