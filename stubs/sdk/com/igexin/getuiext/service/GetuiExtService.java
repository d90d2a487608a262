/*
 * Stand-in for the Getui push extension SDK's service (com.igexin.getuiext.service.GetuiExtService):
 * the apps known by package name and by download id, the SDK's database, its bundled pictures
 * (read from the app's assets) and the usage reports, which are logged here instead of being sent
 * to the push server.
 */
package com.igexin.getuiext.service;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.igexin.download.Downloader;
import com.igexin.getuiext.data.AppInfo;
import com.igexin.getuiext.ui.MessageDialog;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class GetuiExtService {

	public static SQLiteDatabase database;
	public static Map<String, AppInfo> appsByPackage = new HashMap<String, AppInfo>();
	public static Map<Integer, AppInfo> appsByDownloadId = new HashMap<Integer, AppInfo>();

	private static GetuiExtService instance;

	public static synchronized GetuiExtService getInstance() {
		if (instance == null) {
			instance = new GetuiExtService();
		}
		return instance;
	}

	/** A picture bundled with the SDK (assets), or null. */
	public Bitmap getBitmap(String name) {
		if (MessageDialog.appContext == null) {
			return null;
		}
		try {
			InputStream in = MessageDialog.appContext.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	public static void addDownload(AppInfo appInfo) {
		appsByPackage.put(appInfo.getPackageName(), appInfo);
		int id = Downloader.getId(appInfo.getDownloadUrl());
		if (id != -1) {
			appsByDownloadId.put(id, appInfo);
		}
	}

	public static String buildReport(AppInfo appInfo, int action, boolean increment) {
		return appInfo.getPackageName() + "|" + action + "|" + (increment ? 1 : 0) + "|"
				+ System.currentTimeMillis();
	}

	public static void sendReport(String report, String type) {
		Log.i("GetuiExtService", "report type " + type + ": " + report);
	}

	public static void reportAction(AppInfo appInfo, int action, boolean increment) {
		sendReport(buildReport(appInfo, action, increment), "3");
	}
}
