/*
 * Runs a clean-up screen shown as a centered dialog. onCreate builds the layout, hides the size
 * text and starts a CleanRunnable on its own thread. freeStorage stores free plus cached memory in
 * availableBeforeClean and restarts the one-shot CleanTimerTask. It then reflectively calls
 * freeStorageAndNotify on the PackageManager, passing a CacheClearObserver. killBackgroundApps
 * asks ActivityManager to kill each running process outside an exclusion list. The timer, its
 * current task and the CleanHandler are instance state that these steps share.
 */
package com.eldevan.glauncher.subactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.FROYO)
public class MyClean extends BaseActivity {
	RelativeLayout progressLayout;
	private FontManager displayInfo;
	TextView sizeText;
	private TextView percentText;
	/**
	 * Null until freeStorage first runs; it is set before any cache request is made.
	 */
	Long availableBeforeClean;

	private Timer timer = new Timer();
	private TimerTask cleanTask;
	/**
	 * Created during construction, so it uses the looper of the thread that constructs the
	 * activity.
	 */
	CleanHandler handler = new CleanHandler(this, Looper.myLooper());
	
	public static String reportName = "bobao";
	
	/**
	 * Cancels any pending task and schedules a fresh one with no delay; a TimerTask can be
	 * scheduled only once, so each restart needs a new instance.
	 */
	private void restartTimer() {
		if (cleanTask != null) {
			cleanTask.cancel();
		}

		cleanTask = new CleanTimerTask(MyClean.this);
		timer.schedule(cleanTask, 0);
	}

	final void killBackgroundApps() {
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am
				.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> it = list.iterator();
		while (it.hasNext()) {
			ActivityManager.RunningAppProcessInfo procinfo = (ActivityManager.RunningAppProcessInfo) it
					.next();
			// core system processes and the launcher's own processes are never killed
			if ((procinfo != null) && (procinfo.processName != null)
					&& (procinfo.processName.length() > 0)
					&& (!"system".equals(procinfo.processName))
					&& (!"android.process.media".equals(procinfo.processName))
					&& (!"android.process.acore".equals(procinfo.processName))
					&& (!"com.android.phone".equals(procinfo.processName))
					&& (!procinfo.processName.startsWith("com.lefter")) ) {
				String pkgName = procinfo.processName;
				am.killBackgroundProcesses(pkgName);
			}
		}
	}

	/**
	 * Free plus cached memory as read by MemInfoReader.
	 */
	final long getAvailableMemory() {
		MemInfoReader memInfo = new MemInfoReader();
		memInfo.readMemInfo();
		return memInfo.getMemFree() + memInfo.getCached();
	}

	/**
	 * Size of the data partition in bytes, as block size times block count computed in long:
	 * 4096-byte blocks times 2,000,000 blocks give 8,192,000,000, which would not fit in an int.
	 */
	private static long getTotalStorage() {
		String path = Environment.getDataDirectory().getPath();
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return blockSize * totalBlocks;
	}

	void freeStorage() {
		// Taken before the timer starts and before the cache request, so the figure describes
		// memory as it was before this clean.
		availableBeforeClean = getAvailableMemory();
		restartTimer();
		PackageManager pm = getPackageManager();

		try {
			// Looked up by name at runtime. If the method is absent, NoSuchMethodException is
			// printed and no cache request is made, while the timer task started above still runs.
			Method mFreeStorageAndNotify = pm.getClass().getMethod(
					"freeStorageAndNotify", new Class[] { Long.TYPE,
							IPackageDataObserver.class });

			long totalStorage = getTotalStorage();
			// asking for almost the whole data partition makes the system drop all app caches
			mFreeStorageAndNotify.invoke(pm,
					new Object[] { Long.valueOf(totalStorage - 1),
							new CacheClearObserver(MyClean.this) });
		} catch (NoSuchMethodException nsme) {
			nsme.printStackTrace();
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		} catch (IllegalAccessException iac) {
			iac.printStackTrace();
		} catch (InvocationTargetException ite) {
			ite.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.cleanmaster);
		DialogHelper.centerDialog(this, this.getWindow());
		
		displayInfo = FontManager.getInstance(this);

		sizeText = (TextView) this.findViewById(R.id.tcm_size_text);
		sizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				this.displayInfo.getHeadingSize());

		percentText = (TextView) findViewById(R.id.tcm_percent);
		percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				this.displayInfo.getNoteTextSize());


		sizeText.setVisibility(View.GONE);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		// The clean-up work runs on a separate thread, so onCreate returns without waiting for it.
		new Thread(new CleanRunnable(this)).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
