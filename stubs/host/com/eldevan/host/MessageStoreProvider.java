/*
 * Stands for the device's message store (the telephony provider) under Robolectric: authorities
 * sms, mms and mms-sms on one SQLite file. sms has the box paths inbox/sent/draft/outbox/failed/
 * queued (type 1..6); an sms row without a thread gets one from its address as Android does
 * (one canonical address per address string, one thread per canonical address). mms-sms serves
 * conversations (the threads table, with date, snippet, message count and read state kept up to
 * date), conversations/<thread> for deleting a thread, and canonical-addresses. Only the columns
 * the app reads and writes exist. Registered by Host.install() once per authority.
 */
package com.eldevan.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageStoreProvider extends ContentProvider {

    private static final String DB_NAME = "host_messages.db";
    private static final String[] BOXES = {"", "inbox", "sent", "draft", "outbox", "failed", "queued"};
    private static final Uri SMS = Uri.parse("content://sms");
    private static final Uri MMS = Uri.parse("content://mms");
    private static final Uri MMS_SMS = Uri.parse("content://mms-sms/");

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS sms (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " thread_id INTEGER, address TEXT, date INTEGER, read INTEGER DEFAULT 0,"
                    + " seen INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER, body TEXT,"
                    + " protocol INTEGER, subject TEXT, reply_path_present INTEGER, service_center TEXT,"
                    + " sim_id INTEGER, simId INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS mms (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " thread_id INTEGER, date INTEGER, read INTEGER DEFAULT 0, msg_box INTEGER, sub TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS threads (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " date INTEGER DEFAULT 0, message_count INTEGER DEFAULT 0, recipient_ids TEXT,"
                    + " snippet TEXT, snippet_cs INTEGER DEFAULT 0, read INTEGER DEFAULT 1,"
                    + " error INTEGER DEFAULT 0, has_attachment INTEGER DEFAULT 0, type INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS canonical_addresses (_id INTEGER PRIMARY KEY"
                    + " AUTOINCREMENT, address TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** The sms box type a path names (content://sms/inbox is 1 ...), 0 for none. */
    private static int boxType(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (!"sms".equals(uri.getAuthority()) || seg.isEmpty()) {
            return 0;
        }
        for (int i = 1; i < BOXES.length; i++) {
            if (BOXES[i].equals(seg.get(0))) {
                return i;
            }
        }
        return 0;
    }

    /** The row id at the end of the path (content://sms/5, content://sms/inbox/5), or -1. */
    private static long rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last != null && TextUtils.isDigitsOnly(last)) {
            return Long.parseLong(last);
        }
        return -1;
    }

    /** The table and the selection (the path's type and id as ?, then the caller's) for a uri. */
    private static String[] target(Uri uri, String selection) {
        String authority = uri.getAuthority();
        List<String> seg = uri.getPathSegments();
        String table;
        String where = null;
        if ("sms".equals(authority)) {
            table = "sms";
            int type = boxType(uri);
            if (type > 0) {
                where = "type=?";
            }
        } else if ("mms".equals(authority)) {
            table = "mms";
        } else if (!seg.isEmpty() && "canonical-addresses".equals(seg.get(0))) {
            table = "canonical_addresses";
        } else if (!seg.isEmpty() && "conversations".equals(seg.get(0))) {
            table = "threads";
        } else {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        long id = rowId(uri);
        if (id >= 0) {
            where = and(where, "_id=?");
        }
        return new String[]{table, and(where, selection)};
    }

    /** The path's type and id, in front of the caller's arguments, as target() puts their ?. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        int type = boxType(uri);
        if (type > 0) {
            args.add(String.valueOf(type));
        }
        long id = rowId(uri);
        if (id >= 0) {
            args.add(String.valueOf(id));
        }
        if (args.isEmpty()) {
            return selectionArgs;
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    private static String and(String a, String b) {
        return TextUtils.isEmpty(a) ? b : TextUtils.isEmpty(b) ? a : "(" + a + ") AND (" + b + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String[] t = target(uri, selection);
        Cursor c = helper.getReadableDatabase().query(t[0], projection, t[1], args(uri, selectionArgs),
                null, null, sortOrder);
        Uri notify = "sms".equals(uri.getAuthority()) ? SMS
                : "mms".equals(uri.getAuthority()) ? MMS : MMS_SMS;
        c.setNotificationUri(getContext().getContentResolver(), notify);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initial) {
        String[] t = target(uri, null);
        ContentValues values = new ContentValues(initial);
        SQLiteDatabase db = helper.getWritableDatabase();
        if ("sms".equals(t[0]) || "mms".equals(t[0])) {
            int type = boxType(uri);
            if (type > 0) {
                values.put("type", type);
            }
            if (!values.containsKey("date")) {
                values.put("date", System.currentTimeMillis());
            }
            Long threadId = values.getAsLong("thread_id");
            String address = values.getAsString("address");
            if ((threadId == null || threadId <= 0) && address != null) {
                values.put("thread_id", threadIdFor(db, address));
            }
        }
        long id = db.insert(t[0], null, values);
        if (id < 0) {
            return null;
        }
        if (!"canonical_addresses".equals(t[0])) {
            updateThreads(db);
        }
        notifyChanged(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] t = target(uri, selection);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = db.update(t[0], values, t[1], args(uri, selectionArgs));
        if (count > 0) {
            updateThreads(db);
            notifyChanged(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri, selection);
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = args(uri, selectionArgs);
        int count;
        if ("threads".equals(t[0])) {
            // Deleting a conversation deletes its messages; the empty thread then goes.
            String inThreads = "thread_id IN (SELECT _id FROM threads"
                    + (t[1] == null ? "" : " WHERE " + t[1]) + ")";
            count = db.delete("sms", inThreads, args);
            count += db.delete("mms", inThreads, args);
        } else {
            count = db.delete(t[0], t[1], args);
        }
        if (count > 0) {
            updateThreads(db);
            notifyChanged(uri);
        }
        return count;
    }

    /** The thread of one address string, made (with its canonical address) when new. */
    private static long threadIdFor(SQLiteDatabase db, String address) {
        long addressId;
        try (Cursor c = db.query("canonical_addresses", new String[]{"_id"}, "address=?",
                new String[]{address}, null, null, null)) {
            if (c.moveToFirst()) {
                addressId = c.getLong(0);
            } else {
                ContentValues v = new ContentValues();
                v.put("address", address);
                addressId = db.insert("canonical_addresses", null, v);
            }
        }
        try (Cursor c = db.query("threads", new String[]{"_id"}, "recipient_ids=?",
                new String[]{String.valueOf(addressId)}, null, null, null)) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues v = new ContentValues();
        v.put("recipient_ids", String.valueOf(addressId));
        v.put("date", System.currentTimeMillis());
        return db.insert("threads", null, v);
    }

    /**
     * Keeps each thread's summary in step with its messages, as the telephony provider does: the
     * newest message's date and snippet, the message count, read=0 while any message is unread;
     * a thread left without messages is deleted.
     */
    private static void updateThreads(SQLiteDatabase db) {
        db.execSQL("DELETE FROM threads WHERE _id NOT IN (SELECT thread_id FROM sms WHERE thread_id"
                + " IS NOT NULL) AND _id NOT IN (SELECT thread_id FROM mms WHERE thread_id IS NOT NULL)");
        db.execSQL("UPDATE threads SET"
                + " message_count = (SELECT COUNT(*) FROM sms WHERE thread_id = threads._id)"
                + " + (SELECT COUNT(*) FROM mms WHERE thread_id = threads._id),"
                + " date = COALESCE((SELECT MAX(date) FROM (SELECT date FROM sms WHERE thread_id ="
                + " threads._id UNION ALL SELECT date FROM mms WHERE thread_id = threads._id)), date),"
                + " snippet = (SELECT body FROM sms WHERE thread_id = threads._id"
                + " ORDER BY date DESC, _id DESC LIMIT 1),"
                + " read = CASE WHEN (SELECT COUNT(*) FROM sms WHERE thread_id = threads._id AND read = 0)"
                + " + (SELECT COUNT(*) FROM mms WHERE thread_id = threads._id AND read = 0) > 0"
                + " THEN 0 ELSE 1 END");
    }

    /** A change in one authority shows in the others (a thread's summary follows its messages). */
    private void notifyChanged(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(SMS, null);
        getContext().getContentResolver().notifyChange(MMS, null);
        getContext().getContentResolver().notifyChange(MMS_SMS, null);
    }

}
