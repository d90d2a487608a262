/*
 * Runs when the delete confirmation is accepted: closes the dialog, deletes the message by thread
 * and message id through deleteDraft, shows a success toast and finishes the detail activity.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class MmsDetailConfirmListener implements ConfirmCallback {
    final MmsDetailSubActivity activity;
    
    MmsDetailConfirmListener(MmsDetailSubActivity mmsdetailsubactivity){
        activity=mmsdetailsubactivity;
    }

    @Override
    public void onConfirm()
    {
        activity.deleteDialog.dismiss();
        SmsMessageDbHelper.deleteDraft(activity, String.valueOf(activity.threadId), String.valueOf(activity.messageId));
        ToastUtil.showToast(
activity, activity.getString(R.string.delete_success));
        activity.finish();
    }
}
