/*
 * Handler that forwards each message's text to the compose screen so it refreshes its contact
 * suggestions.
 */
package com.eldevan.glauncher.mms;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MessageHandler extends Handler {
    /**
     * Held weakly so a pending message doesn't keep a finished MessageCompose alive; messages
     * arriving after it is collected are dropped.
     */
    private WeakReference<MessageCompose> composeRef = null;

    public MessageHandler(MessageCompose compose) {
        this.composeRef = new WeakReference<>(compose);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCompose compose = this.composeRef.get();
        if (compose != null) {
            // msg.obj must be a String, or the cast throws.
            compose.refreshSuggestions((String) msg.obj);
        }
    }
}
