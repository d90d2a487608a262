/*
 * Reads and writes download records through the provider URI chosen by
 * DownloadProvider.getTableUri, translating between AppInfo objects and the table's columns.
 * insertNewDownload creates a record and returns its id. updateState later changes state,
 * progress, size and path for that id. queryById and findIdByPackageName read records back. Both
 * writers map a state above 10 to clsorder 11 and a state from 1 to 9 to clsorder 1, matching the
 * groups of the label rows DownloadDbOpenHelper seeds.
 */
package com.eldevan.common.downloadmgr.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.eldevan.common.downloadmgr.AppInfo;

/*
 * 对下载数据库的操作访问
 * */
public class DownloadRecords {

    /**
     * Returns the model object associated with the given id, or null if there
     * is none.
     */
    public static AppInfo queryById(Context context, int id) {
        AppInfo item = null;
        Cursor c = null;
        try {
            Uri uri = DownloadProvider.getTableUri(context);
            // When no row has this id the cursor has no first row, so null is returned.
            c = context.getContentResolver().query(uri, null,
                    "_id=" + id, null, null);
            if (c != null && c.moveToFirst()) {
                item = new AppInfo();
                item.id = id;
                item.iconUrl = c.getString(c
                        .getColumnIndex("icon"));
                item.downloadUrl = c.getString(c
                        .getColumnIndex("url"));
                // The path column is read back into description, mirroring insertNewDownload,
                // which stores description there.
                item.description = c.getString(c
                        .getColumnIndex("path"));
                item.name = c.getString(c
                        .getColumnIndex("name"));
                item.packageName = c.getString(c
                        .getColumnIndex("packagename"));
                item.size = c.getLong(c.getColumnIndex("size"));
                item.updatedTime = c.getLong(c.getColumnIndex("date"));
                item.status = c.getInt(c.getColumnIndex("state"));
                Log.i("DBHelper", "getModelById(" + id + ") = " + id);
            }
        } catch (final Exception e) {
            // Any failure, such as a missing column or a provider error, is printed and swallowed,
            // so the caller sees null as if no record existed.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success and exception paths.
            if (c != null)
                c.close();
        }
        return item;
    }

    /**
     * Looks up the record for the item's package name and copies its size
     * into the item.
     *
     * @return downloaded item id;-1;invalid id
     */
    public int findIdByPackageName(Context context, AppInfo item) {
        int id = -1;
        Cursor c = null;
        Uri uri = DownloadProvider.getTableUri(context);
        // The package name is bound as an argument, so quotes in it need no escaping. A null or
        // empty result keeps -1 and leaves item.size unchanged.
        c = context.getContentResolver().query(uri,
                new String[] { "_id", "size" },
                "packagename=?",
                new String[] { item.packageName }, null);
        if (c != null) {
            if (c.moveToFirst()) {
                // maybe more than one item exist
                id = c.getInt(0);
                item.size = c.getInt(1);
            }
            c.close();

        }

        return id;
    }

    /*
     * 根据下载id,更新下载状态
     */

    public void updateState(final Context context, final int appid,
            final int state, final int progress, final String savePath,
            long size) {
        final ContentResolver resolver = context.getContentResolver();
        final String[] whereArgs = new String[1];
        whereArgs[0] = String.valueOf(appid);
        final ContentValues cv = new ContentValues();
        cv.put("state", state);
        // -1 means leave progress as stored; any other value, including 0, overwrites it.
        if (progress != -1) {
            cv.put("progress", progress);
        }

        // Worked cases: state 12 sets clsorder 11 and state 5 sets 1, while state 10 or a state of
        // 0 or below leaves clsorder as it was.
        if (state > 10) {
            cv.put("clsorder", 11);
        } else if (state > 0 && state < 10) {
            cv.put("clsorder", 1);
        }
        // A size of 0 or less and a null savePath leave those columns unchanged, so callers can
        // update state alone.
        if (size > 0) {
            cv.put("size", size);
        }
        if (savePath != null) {
            cv.put("path", savePath);
        }
        // Matches by _id; an id with no row updates nothing, and the provider then sends no
        // notification.
        resolver.update(DownloadProvider.getTableUri(context), cv, "_id = ?",
                whereArgs);
    }

    /**
     * Inserts a new download record.
     *
     * @return the new record id, or -1 if the insert failed
     */
    public int insertNewDownload(final Context context, final AppInfo appInfo) {
        Log.d("DBHelper", "initNewDownLoadData");
        final ContentResolver resolver = context.getContentResolver();
        int state = appInfo.status;

        final ContentValues cv = new ContentValues();
        cv.put("date", appInfo.updatedTime);
        cv.put("state", state);
        cv.put("progress", appInfo.downloadedBytes);
        cv.put("name", appInfo.name);
        cv.put("packagename", appInfo.packageName);
        cv.put("path", appInfo.description);
        cv.put("serverid", appInfo.category);
        cv.put("url", appInfo.downloadUrl);
        cv.put("size", appInfo.size);
        cv.put("icon", appInfo.iconUrl);
        // Unlike updateState, an insert with state 0 or 10 writes no clsorder, so that column
        // stays null for the row.
        if (state > 10) {
            cv.put("clsorder", 11);
        } else if (state > 0 && state < 10) {
            cv.put("clsorder", 1);
        }
        Uri uri = resolver.insert(DownloadProvider.getTableUri(context), cv);
        int id;
        // The provider returns null when the insert fails; otherwise its URI ends in the new row
        // id, e.g. .../table_filedown/7 yields 7.
        if (uri == null) {
            id = -1;
        } else {

            id = Integer.valueOf(uri.getLastPathSegment());
            Log.d("DBHelper", "initNewDownLoadData end.id=" + id);
        }

        return id;
    }

}
