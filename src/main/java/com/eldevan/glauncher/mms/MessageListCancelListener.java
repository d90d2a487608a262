/*
 * Finish callback that closes the MessageList screen when the widget's close action fires.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.FinishCallback;

class MessageListCancelListener implements FinishCallback {
    final MessageList list;

    MessageListCancelListener(MessageList list) {
        this.list = list;
    }

    @Override
    public void onClose()
 {
        list.finish();
    }
}
