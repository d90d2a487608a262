/*
 * Stands for the device's call log provider (authority call_log, CallLog.Calls) under Robolectric:
 * one SQLite table of calls with the columns the app reads and writes, queried, marked read,
 * renamed and deleted through content://call_log/calls[/id].
 */
package com.eldevan.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogHostProvider extends ContentProvider {

    public static final String AUTHORITY = CallLog.AUTHORITY;

    private static final int CALLS = 1;
    private static final int CALLS_ID = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "calls", CALLS);
        MATCHER.addURI(AUTHORITY, "calls/#", CALLS_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name keeps the table in memory for this provider instance, whereas the device's
        // call log stores it on disk. No permission is checked here either, while the platform
        // provider requires READ_CALL_LOG or WRITE_CALL_LOG.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                        + " date INTEGER, duration INTEGER NOT NULL DEFAULT 0, type INTEGER,"
                        + " new INTEGER NOT NULL DEFAULT 1, is_read INTEGER NOT NULL DEFAULT 0, name TEXT,"
                        + " numbertype INTEGER, numberlabel TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor c = helper.getWritableDatabase().query("calls", projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder == null ? CallLog.Calls.DEFAULT_SORT_ORDER : sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), CallLog.CONTENT_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != CALLS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = helper.getWritableDatabase().insert("calls", null, values);
        if (id < 0) {
            return null;
        }
        notifyChange();
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update("calls", values, where(uri, selection), args(uri, selectionArgs));
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete("calls", where(uri, selection), args(uri, selectionArgs));
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // This stub always returns null, while the platform provider answers
        // vnd.android.cursor.dir/calls or vnd.android.cursor.item/calls.
        return null;
    }

    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case CALLS:
                return selection;
            case CALLS_ID:
                String own = "_id=?";
                return selection == null || selection.length() == 0 ? own : "(" + own + ") AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** For a calls/id uri the id goes in front of the caller's arguments, as its ? leads the selection. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != CALLS_ID) {
            return selectionArgs;
        }
        String id = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs == null) {
            return new String[] { id };
        }
        String[] r = new String[selectionArgs.length + 1];
        r[0] = id;
        System.arraycopy(selectionArgs, 0, r, 1, selectionArgs.length);
        return r;
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(CallLog.CONTENT_URI, null);
    }
}
