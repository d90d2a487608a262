/*
 * Serves a SQLite database through the ContentProvider interface. Each call builds a UriQuery from
 * the request, and its table, selection and arguments are what reach the database. Insert, bulk
 * insert, update and delete go through the helper's writable database. They then notify observers
 * unless the URI's notify parameter is set to something other than "true". Queries register their
 * cursor on the request URI, so those notifications tell open cursors to reload. onCreate creates
 * the helper, so it must run before any other call.
 */
package com.eldevan.common.account;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.eldevan.common.UriQuery;

/**
 * 账户管理Provider
 */
public class AccountProvider extends ContentProvider {
    
    /**
     * This is set in onCreate, and every operation opens its database through it.
     */
    private SQLiteOpenHelper dbHelper;

    /** account表URI */
    public static final Uri accountUri = Uri.parse("content://com.eldevan.account/account");
    
    /** childend端account表URI */
    public static final Uri accountChildUri = Uri.parse("content://com.eldevan.account.childend/account");
    
    /** consume表URI */
    public static final Uri consumeUri = Uri.parse("content://com.eldevan.account/consume");
    
    /** childend端consume表URI */
    public static final Uri consumeChildUri = Uri.parse("content://com.eldevan.account.childend/consume");
    
    /** family表URI */
    public static final Uri familyUri = Uri.parse("content://com.eldevan.account/family");
    
    /** childend端family表URI */
    public static final Uri familyChildUri = Uri.parse("content://com.eldevan.account.childend/family");
    
    /** 消息表URI */
    public static final Uri smsUri = Uri.parse("content://sms");
    
    /** 通话记录表URI */
    public static final Uri callLogUri = Uri.parse("content://call_log/calls");
    
    /**
     * 数据变化通知入口
     */
    private void notifyChange2(Uri uri) {
        // A URI such as ".../account?notify=false" suppresses the broadcast. A missing parameter
        // or "true" sends it.
        String notify = uri.getQueryParameter("notify");
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * The rows are inserted in one transaction so that they commit together or not at all.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        UriQuery uriQuery = new UriQuery(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long id = db.insert(uriQuery.table, null, value);
                // Returning here skips setTransactionSuccessful, so the finally block rolls back
                // the rows already inserted and no notification is sent.
                if (id < 0) return 0;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        
        notifyChange2(uri);
        
        // This reports the number of values given, e.g. 3 for three rows. An empty array commits
        // nothing, still notifies, and returns 0.
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(uriQuery.table, uriQuery.selection, uriQuery.selectionArgs);
        // Observers are told only when at least one row changed.
        if (count > 0) {
            notifyChange2(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        UriQuery uriQuery = new UriQuery(uri, null, null);
        String type;
        // The URI alone decides this, because no selection is passed. If it yields no selection,
        // the type is a directory, e.g. "vnd.android.cursor.dir/account".
        if (TextUtils.isEmpty(uriQuery.selection)) {
            type = "vnd.android.cursor.dir/";
        } else {
            type = "vnd.android.cursor.item/";
        }
        return type + uriQuery.table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        UriQuery uriQuery = new UriQuery(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = db.insert(uriQuery.table, null, values);

        Uri uri2 = null;

        // db.insert returns -1 on failure. That leaves null as the result and sends no
        // notification.
        if (id > 0) {
            uri2 = ContentUris.withAppendedId(uri, id);
            // The notification goes to the row URI, e.g. ".../account/5", not to the table URI.
            notifyChange2(uri2);
        }
        
        return uri2;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new AccountDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(uriQuery.table);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = qb.query(db, projection, uriQuery.selection, uriQuery.selectionArgs, null, null, sortOrder);
        // This ties the cursor to the request URI, so notifyChange2 calls on that URI tell it to
        // reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(uriQuery.table, values, uriQuery.selection, uriQuery.selectionArgs);
        if (count > 0) {
            notifyChange2(uri);
        }
        return count;
    }
}
