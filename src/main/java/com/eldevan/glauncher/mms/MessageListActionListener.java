/*
 * Confirm-widget callback that opens the MessageList contact menu when the reload action is
 * requested.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.ComposeConfirmListener;

class MessageListActionListener implements ComposeConfirmListener {
    final MessageList list;

    MessageListActionListener(MessageList list) {
        this.list = list;
    }

    @Override
    public void onReloadRequested()
 {
        this.list.showContactMenu();
    }
}
