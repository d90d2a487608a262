/*
 * Confirm callback for a single long-press delete: it dismisses the item's dialog, starts deletion
 * of the given id off the UI thread through DeleteTaskStarter, and shows the toast at once.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

/** 通话记录列表项目长按删除提示信息列表响应者. */
class DeleteDialogListener implements ConfirmCallback {
  final CallLogListItem item;

  private final long id;

  DeleteDialogListener(CallLogListItem item, long id) {
    this.item = item;
    this.id = id;
  }

  @Override
  public void onConfirm() {
    item.dialog.dismiss();
    new Thread(new DeleteTaskStarter(this, id)).start();
    ToastUtil.showToast(item.context, item.context.getString(R.string.delete_ok));
  }
}
