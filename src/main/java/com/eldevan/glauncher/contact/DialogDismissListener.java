/*
 * Handles cancelling the delete confirmation by dismissing the detail screen's alertDialog; the
 * contact and the screen stay as they are.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.DismissCallback;

/**
 * 删除确认窗口关闭监听器
 */
class DialogDismissListener implements DismissCallback {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    DialogDismissListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.alertDialog.dismiss();
    }
}
