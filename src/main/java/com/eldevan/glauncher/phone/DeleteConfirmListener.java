/*
 * Confirm callback for bulk deletion: closes the dialog, passes a non-empty shared selection to a
 * background DeleteRunnable, then shows a toast and leaves edit mode.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

/** 选中的电话记录删除确认响应. */
class DeleteConfirmListener implements ConfirmCallback {
  final PhoneMain activity;

  DeleteConfirmListener(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.deleteDialog.dismiss();
    synchronized (PhoneMain.selectedItems) {
      if(PhoneMain.selectedItems == null)
        return;
      if(PhoneMain.selectedItems.size() > 0) {
        new Thread(new DeleteRunnable(this)).start();
      }
    }
    // The toast and leaving edit mode happen whether or not a delete was started.
    ToastUtil.showToast(activity, activity.getString(R.string.delete_ok));
    activity.exitEditMode(false);
  }

}
