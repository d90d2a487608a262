/*
 * Stand-in for the Getui push extension SDK's download record store: keeps which app a download id
 * belongs to, in the SDK's database.
 */
package com.igexin.getuiext.record;

import android.database.sqlite.SQLiteDatabase;

import com.igexin.getuiext.data.AppInfo;

public class DownloadRecorder {

	private final SQLiteDatabase database;

	public DownloadRecorder(SQLiteDatabase database) {
		this.database = database;
	}

	public void save(int downloadId, AppInfo appInfo) {
		database.execSQL("CREATE TABLE IF NOT EXISTS inc_download (download_id INTEGER PRIMARY KEY,"
				+ " package_name TEXT, name TEXT, url TEXT, update_type TEXT)");
		database.execSQL("INSERT OR REPLACE INTO inc_download VALUES (?,?,?,?,?)", new Object[] {
				downloadId, appInfo.getPackageName(), appInfo.getName(),
				appInfo.getDownloadUrl(), appInfo.getUpdateType() });
	}
}
