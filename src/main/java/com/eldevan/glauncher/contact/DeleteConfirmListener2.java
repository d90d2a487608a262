/*
 * Acts on the delete confirmation for the contact detail screen. The dialog is closed first, and
 * then the outcome depends on the activity's screen value.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

/**
 * 删除确认监听器
 */
class DeleteConfirmListener2 implements ConfirmCallback {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    DeleteConfirmListener2(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.alertDialog.dismiss();
        // A screen value other than -1 finishes with flag true, and no delete happens in this
        // class. With -1, the contact is deleted here by raw and contact id, and only a successful
        // delete finishes the screen.
        if (activity.screen != -1) {
            activity.finishWithResult(true);
        } else {
            if (ContactManager.deleteContact(activity, activity.rawContactId, activity.contactId)) {
                ToastUtil.showToast(activity, activity.getString(R.string.smartcare_delete_cancel_success));
                activity.finishWithResult(false);
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.smartcare_delete_cancel_fail));
            }
        }
    }
}
