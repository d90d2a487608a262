/*
 * Sticky started service that prepares automatic downloads. On every start command it fetches the
 * shared download controller and hands a fixed list of eight package names to a
 * PendingDownloadTask on a new thread. Each further start command launches another task with the
 * same list. startDownload handles a single location: it builds an update checker with requested
 * version 0, checks that location and attaches a DownloadCallback. Binding is not supported.
 */
package com.eldevan.glauncher.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eldevan.common.downloadmgr.DownloadController;
import com.eldevan.common.network.UpdateChecker;
import com.eldevan.glauncher.appmanager.AppManager;

import java.util.ArrayList;

public class AutoDownloadService extends Service
{
	public static String TAG = "AutoDownloadService";
	DownloadController downloadManager = null;
	
	private void enqueueAutoDownloads()
	{
		ArrayList<String> packages = new ArrayList<String>();
		packages.add(AppManager.healthCenterPackage);
		packages.add(AppManager.marketPackage);
		packages.add(AppManager.healthAlarmPackage);
		packages.add(AppManager.calculatorPackage);
		packages.add(AppManager.notepadPackage);
		packages.add(AppManager.calendarPackage);
		packages.add(AppManager.playerPackage);
		packages.add(AppManager.minimapPackage);
		// A background thread keeps the work off the main thread, where service lifecycle
		// callbacks run.
		new Thread(new PendingDownloadTask(AutoDownloadService.this, packages)).start();
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Fetched before enqueueing so the field is set by the time the task starts.
		downloadManager = DownloadController.getInstance(this);
		enqueueAutoDownloads();
		
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
	
	public void startDownload(String downloadLocation)
	{
		UpdateChecker checker = new UpdateChecker(this);
		checker.setRequestedVersion(this, 0);
		checker.checkUpdate(downloadLocation);
		// The callback receives the service, the checker and the location, so results can be tied
		// back to this request.
		checker.setListener(new DownloadCallback(this, checker, downloadLocation));
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory()
	{
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
}
