package com.igexin.getuiext.ui;

import android.view.View;

import com.igexin.getuiext.data.AppInfo;

/**
 * "Download on Wi-Fi": queues the download to run on Wi-Fi only and closes the dialog's activity.
 */
final class WifiDownloadClickListener implements View.OnClickListener
{
	private final AppInfo appInfo;

	WifiDownloadClickListener(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	@Override
	public void onClick(View v)
	{
		// true queues a Wi-Fi-only download into the same dialogId the main button uses. The
		// activity closes even when appInfo is null and nothing was queued.
		if (appInfo != null)
			MessageDialog.dialogId = MessageDialog.download(appInfo, true);
		if (MessageDialog.dialogActivity != null)
			MessageDialog.dialogActivity.finish();
	}
}
