/*
 * Cancel callback that only dismisses the MessageList's action dialog and leaves the screen open.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.DismissCallback;

class DialogDismissListener implements DismissCallback {
    final MessageList list;

    DialogDismissListener(MessageList list) {
        this.list = list;
    }

    @Override
    public void onCancel()
 {
        list.actionDialog.dismiss();
    }
}
