/*
 * When the list content changes, asks SmsMessageDbHelper to mark the thread read, then restarts
 * the MessageList message query.
 */
package com.eldevan.glauncher.mms;

class ThreadRefreshListener implements ContentChangeListener {
    final MessageList list;

    ThreadRefreshListener(MessageList list) {
        this.list = list;
    }

    @Override
    public void onListChanged(MessageListAdapter adapter) {
        SmsMessageDbHelper.markThreadRead(this.list, this.list.threadId);
        this.list.startMessageQuery();
    }
}
