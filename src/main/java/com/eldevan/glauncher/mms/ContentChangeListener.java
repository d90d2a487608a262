package com.eldevan.glauncher.mms;

/**
 * Callback that a MessageListAdapter invokes when its underlying data changes.
 */
public interface ContentChangeListener {
    void onListChanged(MessageListAdapter messageListAdapter);
}
