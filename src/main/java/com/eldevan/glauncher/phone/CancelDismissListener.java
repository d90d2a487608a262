/*
 * Cancel callback for the delete prompt that only dismisses the activity's delete dialog and
 * leaves the selection as it is.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.common.widget.DismissCallback;

/** 电话界面删除提示弹框的取消回调. */
class CancelDismissListener implements DismissCallback {
  final PhoneMain activity;

  CancelDismissListener(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel() {
    activity.deleteDialog.dismiss();
  }

}
