/*
 * Broadcast receiver that redraws the MessageList rows when a SmsMessageDbHelper refresh broadcast
 * arrives.
 */
package com.eldevan.glauncher.mms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageListReceiver extends BroadcastReceiver {
    final MessageList list;

    MessageListReceiver(MessageList list) {
        this.list = list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and so is a refresh that arrives before the adapter exists.
        if (!intent.getAction().equals(SmsMessageDbHelper.ACTION_REFRESH)) {
        } else if (this.list.messageAdapter != null) {
            this.list.messageAdapter.notifyDataSetChanged();
        }
    }
}
