/*
 * Close callback for the call screen: in edit mode it leaves edit mode through exitEditMode(true),
 * otherwise it finishes the activity.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.common.widget.FinishCallback;

/** 通话界面按下返回时关闭按钮响应. */
class BackPressHandler implements FinishCallback {
  final PhoneMain activity;

  BackPressHandler(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClose() {
    if (activity.editMode) {
      activity.exitEditMode(true);
    } else {
      activity.finish();
    }
  }

}
