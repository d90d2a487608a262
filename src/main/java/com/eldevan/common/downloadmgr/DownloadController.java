/*
 * Coordinates downloads for the whole process: getInstance lazily creates one instance, and a
 * static list holds the running DownloadThreads, looked up by package name. addTask either rebinds
 * an existing thread's listener and mute flag, or records the download in DownloadRecords and
 * starts a new thread. pauseTask cancels a running thread by its id.
 */
package com.eldevan.common.downloadmgr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.eldevan.common.downloadmgr.db.DownloadRecords;
import com.eldevan.common.downloadmgr.remote.ApkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadController {

	private static DownloadController instance = null;
	private final int maxTasks = 5;
	Context appContext = null;
	private String rootPath = null;
	/**
	 * Shared by all callers; findThread holds this list's monitor while scanning it.
	 */
	static List<DownloadThread> downloadingThreads = new ArrayList<DownloadThread>();
	DownloadNotifier notifier;
	DownloadRecords database = null;

	private DownloadController(Context context) {
		// The application context is kept so the singleton does not hold on to the activity that
		// first asked for it.
		appContext = context.getApplicationContext();
		rootPath = ApkUtils.getStoragePath(context) + "/ruyiui/";
		initDatabase();
		Log.d("DownloadController", "rootpath0=" + rootPath);
	}

	/**
	 * Synchronized so two threads cannot both create an instance; the first caller's context is
	 * used and later ones are ignored.
	 */
	public static synchronized DownloadController getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadController(context);
		}
		return instance;
	}

	public static synchronized DownloadController getInstance(Context context,
			boolean useRemoteLauncher) {
		if (instance == null) {
			instance = new DownloadController(context);
		}
		return instance;
	}

	// lele and qlanucher

	private void initDatabase() {
		// Created at most once, and only when the host package matches the named one or reports
		// itself installed; otherwise it stays null and addTask records nothing.
		if (database == null) {
			String context = appContext.getPackageName();
			if (context.equals("com.eldevan.lele")) {
				database = new DownloadRecords();
			} else if (ApkUtils.isPackageInstalled(appContext,
					appContext.getPackageName())) {
				database = new DownloadRecords();
			}
		}
	}

	/**
	 * NEW_TASK lets the installer start from a non-activity context; a null path is only logged.
	 */
	public static void installApk(Context context, String filePath) {
		if (filePath != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File file = new File(filePath);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} else {
			Log.e("+++++++++++", "filePath=====null");
		}

	}

	/**
	 * Linear scan comparing getTaskId; returns the first match or null. Callers pass package names
	 * as ids.
	 */
	public DownloadThread findThread(String taskId) {
		synchronized (downloadingThreads) {
			int size = downloadingThreads.size();
			for (int i = 0; i < size; i++) {
				DownloadThread downloadThread = downloadingThreads.get(i);
				if (downloadThread.getTaskId().equals(taskId)) {
					return downloadThread;
				}
			}
		}
		return null;
	}

	public void addTask(AppInfo app) {
		addTask(app, null);
	}

	/**
	 * Always returns true. Example: a second call with priority 1 for a package already
	 * downloading starts no new thread, unmutes the existing one and points its progress at the
	 * new listener.
	 */
	public boolean addTask(AppInfo app, ProgressListener progressListener) {
		DownloadThread downloadThread;

		downloadThread = findThread(app.packageName);
		if (downloadThread != null) {
			// 任务已存在
			downloadThread.setProgressListener(progressListener);
			if (app.priority == 1) {
				downloadThread.setMuted(false);
			}
		} else {
			// Status 1 is set before the record is written, so the stored row carries it.
			app.status = 1;
			initDatabase();
			// Priority 2 downloads are never recorded; others reuse the record found by package
			// name when its id is positive, else insert one, and app.id takes that id.
			if (database != null && app.priority != 2) {
				int id = database.findIdByPackageName(appContext, app);
				if (id > 0) {
					database.updateState(appContext, id, app.status, -1, null,
							-1);
				} else {
					id = database.insertNewDownload(appContext, app);
				}
				app.id = id;
			}
			// Listener and mute flag are set before start() so the thread's first progress report
			// already follows them.
			downloadThread = new DownloadThread(this, this, app);
			downloadThread.setProgressListener(progressListener);
			if (app.priority == 0) {
				downloadThread.setMuted(true);
			}
			downloadThread.start();
		}
		return true;
	}

	public void pauseTask(String taskId) {
		DownloadThread downloadThread;

		downloadThread = findThread(taskId);
		if (downloadThread != null) {
			downloadThread.cancel();
		}
	}
}
