/*
 * Exposes the download table through a ContentProvider. Each operation parses the request URI with
 * UriQuery to get the table name, and for query, update and delete the selection and arguments it
 * yields, then runs on the database from DownloadDbOpenHelper, which onCreate builds. Writes that
 * change rows notify observers of the URI unless its notify parameter says otherwise. query
 * registers its cursor on the same URI so those notifications reach it. getTableUri picks which
 * authority a client package addresses.
 */
package com.eldevan.common.downloadmgr.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.eldevan.common.UriQuery;

public class DownloadProvider extends ContentProvider {

    /**
     * Set in onCreate, which the platform calls before the other provider methods.
     */
    private SQLiteOpenHelper dbHelper;
    private static final Uri TABLE_URI = Uri
            .parse("content://com.eldevan.common/table_filedown");
    private static final Uri LELE_TABLE_URI = Uri
            .parse("content://com.eldevan.common.lele/table_filedown");

    /**
     * Only the package "com.eldevan.lele" uses the lele authority, and every other package shares
     * TABLE_URI, so callers must go through this method rather than a constant.
     */
    public static Uri getTableUri(final Context context) {
        return !context.getPackageName().equals("com.eldevan.lele") ? TABLE_URI
                : LELE_TABLE_URI;
    }

    /**
     * Notifies when notify is absent or exactly "true"; any other value, such as "false" or "1",
     * suppresses the notification.
     */
    private void notifyChangeIfNeeded(final Uri uri) {
        final String notify = uri.getQueryParameter("notify");
        if ((notify == null) || ("true".equals(notify))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] values) {
        // numValues stays 0 if an insert fails, so a failed batch reports 0 rows and sends no
        // change notification; on success the full array length is reported.
        int numValues = 0;
        final UriQuery query = new UriQuery(uri);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // endTransaction commits only if setTransactionSuccessful ran, which makes the batch
        // all-or-nothing.
        db.beginTransaction();
        try {
            final int length = values.length;
            for (int i = 0; i < length; i++) {
                // a failed insert rolls back the whole batch
                if (db.insert(query.table, null, values[i]) < 0) {
                    return numValues;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChangeIfNeeded(uri);
        numValues = values.length;
        return numValues;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final UriQuery query = new UriQuery(uri, selection, selectionArgs);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int result = db.delete(query.table, query.selection,
                query.selectionArgs);

        // Observers are notified only when a row was actually removed, not for a selection that
        // matched nothing.
        if (result > 0) {
            notifyChangeIfNeeded(uri);
        }
        return result;
    }

    @Override
    public String getType(final Uri uri) {
        // With no caller selection, the MIME type depends on whether UriQuery derives a selection
        // from the URI itself: none gives the directory type, any gives the single-item type.
        final UriQuery query = new UriQuery(uri, null, null);
        if (TextUtils.isEmpty(query.selection)) {
            return "vnd.android.cursor.dir/" + query.table;
        } else {
            return "vnd.android.cursor.item/" + query.table;
        }
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        Uri returnUri = null;
        final UriQuery query = new UriQuery(uri);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final long rowId = db.insert(query.table, null, values);
        // A failed insert returns -1 and this method returns null. Otherwise the result is the
        // request URI with the row id appended, e.g. .../table_filedown/7, and that URI is the one
        // notified.
        if (rowId > 0) {
            returnUri = ContentUris.withAppendedId(uri, rowId);
            notifyChangeIfNeeded(returnUri);
        }
        return returnUri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DownloadDbOpenHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        final UriQuery query = new UriQuery(uri, selection, selectionArgs);
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(query.table);
        // A writable handle serves reads too; the builder applies the UriQuery table, selection
        // and arguments with no grouping.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final Cursor cursor = builder.query(db, projection,
                query.selection, query.selectionArgs, null, null,
                sortOrder);
        // Ties the cursor to the request URI so a notifyChange on that URI reaches the cursor's
        // observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        final UriQuery query = new UriQuery(uri, selection, selectionArgs);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int result = db.update(query.table, values,
                query.selection, query.selectionArgs);
        // As with delete, a zero-row update sends no notification.
        if (result > 0) {
            notifyChangeIfNeeded(uri);
        }
        return result;
    }

}
