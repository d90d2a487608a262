/*
 * Handles a row's action button: while a download thread exists for the app's package, a click
 * cancels it and hides the progress icon; otherwise the current APK state is checked and passed to
 * the adapter's handleAction.
 */
package com.eldevan.common.downloadmgr;

import android.view.View;

import com.eldevan.common.downloadmgr.remote.ApkUtils;

class DownloadClickListener implements View.OnClickListener {
	final DownloadAppAdapter adapter;
	private final AppInfo appInfo;
	private final AppViewHolder holder;

	DownloadClickListener(DownloadAppAdapter adapter, AppInfo appInfo,
			AppViewHolder holder) {
		this.adapter = adapter;
		this.appInfo = appInfo;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DownloadController downloadController = DownloadController
				.getInstance(adapter.context);
		DownloadThread downloadingThread = downloadController
				.findThread(appInfo.packageName);
		if (downloadingThread != null) {
			downloadingThread.cancel();
			adapter.setProgressVisible(holder.progressIcon, false);

		} else {
			int state = ApkUtils.checkApkState(adapter.context,
					appInfo.packageName, appInfo.name, appInfo.size);
			adapter.handleAction(adapter.context, appInfo, state, holder);
		}
	}
}
