/*
 * Cursor adapter for one thread's messages. Each row is wrapped in a MessageItem and bound to a
 * MessageView together with the thread's single recipient name and number. Content changes trigger
 * no requery here; they are only forwarded to the registered ContentChangeListener.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.eldevan.glauncher.R;

public class MessageListAdapter extends CursorAdapter {
    private final LayoutInflater inflater;
    String recipientName;
    String recipientNumber;
    String tag = "MessageListAdapter";
    private long threadId;
    boolean initialized = true;
    private ContentChangeListener listener;

    public MessageListAdapter(Context context, long thread, String name, String number) {
        // Starts with no cursor and auto-requery off, so rows appear only after a cursor is
        // supplied.
        super(context, null, false);
        this.threadId = thread;
        this.recipientName = name;
        this.recipientNumber = number;
        this.inflater = LayoutInflater.from(context);
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(ContentChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Rows inflated from message_list_item are expected to be MessageView; any other view is
        // only logged and left unbound.
        if (view instanceof MessageView) {
            Log.e(this.tag, "***bindView===>");
            ((MessageView) view).bind(MessageItem.fromCursor(cursor, this.threadId), this.recipientName, this.recipientNumber);
            return;
        }
        Log.e(this.tag, "Unexpected bound view: " + view);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(R.layout.message_list_item, parent, false);
    }

    @Override
    protected void onContentChanged() {
        // Replaces the default requery; a change is ignored when the cursor is closed or no
        // listener is set.
        if (getCursor() != null && !getCursor().isClosed() && this.listener != null) {
            this.listener.onListChanged(this);
        }
    }
}
