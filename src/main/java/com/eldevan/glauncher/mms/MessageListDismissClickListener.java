/*
 * Click listener that dismisses the MessageList popup menu and does nothing else.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class MessageListDismissClickListener implements View.OnClickListener {
    final MessageList list;

    MessageListDismissClickListener(MessageList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        this.list.popupMenu.dismiss();
    }
}
