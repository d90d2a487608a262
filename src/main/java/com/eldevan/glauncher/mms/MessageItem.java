/*
 * Holds one message row of a thread, which fromCursor copies out of the cursor's current position.
 */
package com.eldevan.glauncher.mms;

import android.database.Cursor;

public class MessageItem {
    public String body;
    public String date;
    public long id;
    /**
     * bindCursor never assigns this field, so it stays null.
     */
    public String recipient = null;
    public long simId;
    public long threadId;
    public int type;

    private MessageItem(Cursor cursor, long thread) {
        bindCursor(this, cursor, thread);
    }

    public static MessageItem fromCursor(Cursor c, long thread) {
        return new MessageItem(c, thread);
    }

    /**
     * The thread id comes from the caller, not the cursor; _id is read as an int and widened into
     * the long field.
     */
    private static void bindCursor(MessageItem item, Cursor cursor, long thread) {
        synchronized (item) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String body = cursor.getString(cursor.getColumnIndex("body"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            long simId;
            // If reading sim_id throws, for example when the column is absent, simId becomes -1.
            try {
                simId = cursor.getLong(cursor.getColumnIndex("sim_id"));
            } catch (Exception e) {
                simId = -1;
            }
            item.simId = simId;
            item.threadId = thread;
            item.id = id;
            item.body = body;
            item.date = date;
            item.type = type;
        }
    }
}
