package com.eldevan.glauncher.mms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;


import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Puts messages into the stand-in store and waits for the app's background work. */
final class MmsStore {

    private MmsStore() {
    }

    /** Inserts a message into a box of content://sms and returns its row id. */
    static long put(Context context, String box, String address, String body, long date, int read) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        values.put("read", read);
        // box is appended to the sms URI, such as "inbox", "sent" or "outbox". The provider also
        // fills thread_id, which the tests read back.
        Uri uri = context.getContentResolver().insert(Uri.parse("content://sms/" + box), values);
        // The returned URI ends with the new row id.
        return Long.parseLong(uri.getLastPathSegment());
    }

    static long threadOf(Context context, long messageId) {
        // Throws if no row has that id.
        return longs(context, "thread_id", "_id=?", String.valueOf(messageId)).get(0);
    }

    /** One column of the sms rows matching a selection, oldest first. */
    static List<Long> longs(Context context, String column, String selection, String... args) {
        List<Long> out = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://sms"),
                new String[]{column}, selection, args, "_id")) {
            while (c.moveToNext()) {
                out.add(c.getLong(0));
            }
        }
        return out;
    }

    static List<String> strings(Context context, String column, String selection, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://sms"),
                new String[]{column}, selection, args, "_id")) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    /** The row at a position of a list, laid out so it is attached as on screen. */
    static View row(ListView list, int position) {
        // An exact 720×1280 layout makes the ListView create its children; without it getChildAt
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Children are counted from the first visible row, so a position off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Runs the main looper until the condition holds (query handlers and tasks run on threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 10 ms, about 3 s. On timeout it returns without failing, and the
        // assertion that follows reports the problem.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs callbacks posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
