/*
 * Runs message queries off the main thread and hands each finished cursor to the MessageList it
 * holds weakly.
 */
package com.eldevan.glauncher.mms;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import java.lang.ref.WeakReference;

class ThreadQueryHandler extends AsyncQueryHandler {
    private WeakReference<MessageList> listRef;

    public ThreadQueryHandler(ContentResolver resolver, MessageList list) {
        super(resolver);
        this.listRef = new WeakReference<>(list);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        MessageList list = this.listRef.get();
        // If the screen is gone, the cursor is closed here; otherwise onMessagesLoaded takes it
        // over. A null cursor is ignored.
        if (list == null || cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            list.onMessagesLoaded(cursor);
        }
    }
}
