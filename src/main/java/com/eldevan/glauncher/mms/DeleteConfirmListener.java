/*
 * On confirmation, dismisses the action dialog and asks SmsMessageDbHelper to delete the
 * conversation for the list's thread. It then shows a success toast and closes the MessageList
 * screen.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class DeleteConfirmListener implements ConfirmCallback {
    final MessageList list;

    DeleteConfirmListener(MessageList list) {
        this.list = list;
    }

    @Override
    public void onConfirm() {
        this.list.actionDialog.dismiss();
        // The thread id is passed as its decimal string.
        SmsMessageDbHelper.deleteConversation(this.list, new StringBuilder(String.valueOf(this.list.threadId)).toString());
        ToastUtil.showToast(
list, list.getString(R.string.conversation_delete_succeed));
        this.list.finish();
    }
}
