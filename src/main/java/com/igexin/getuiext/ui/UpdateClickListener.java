/*
 * Routes a click on the main button by MessageDialog.buttonState to MessageDialog's download,
 * pause, resume, install and launch helpers. Every branch but launch works on the shared
 * MessageDialog.dialogId.
 */
package com.igexin.getuiext.ui;

import android.view.View;

import com.igexin.getuiext.data.AppInfo;

/**
 * The dialog's main button, by MessageDialog.buttonState: 0 update (start the download), 1 pause,
 * 2 continue, 3 install, 4 open.
 */
final class UpdateClickListener implements View.OnClickListener
{
	private final boolean paused;
	private final AppInfo appInfo;

	UpdateClickListener(boolean paused, AppInfo appInfo)
	{
		this.paused = paused;
		this.appInfo = appInfo;
	}

	/**
	 * True only when an AppInfo is present and its update type is exactly "increment"; a null
	 * appInfo gives false.
	 */
	private boolean isIncrement()
	{
		return appInfo != null && "increment".equals(appInfo.getUpdateType());
	}

	@Override
	public void onClick(View v)
	{
		switch (MessageDialog.buttonState)
		{
			case 0:
				// With no AppInfo there is nothing to download, so state 0 does nothing.
				if (appInfo == null)
					return;
				// The returned id becomes dialogId, which states 1 to 3 then use for pause, resume
				// and install.
				MessageDialog.dialogId = MessageDialog.download(appInfo, false);
				MessageDialog.updateState(MessageDialog.dialogId, "run");
				break;
			case 1:
				MessageDialog.setPause(MessageDialog.dialogId, appInfo, isIncrement());
				MessageDialog.updateState(MessageDialog.dialogId, "pause");
				break;
			case 2:
				MessageDialog.runApp(MessageDialog.dialogId, appInfo, isIncrement());
				MessageDialog.updateState(MessageDialog.dialogId, "run");
				break;
			case 3:
				// Passes MessageDialog.lastResult where RecommendClickListener passes an item's
				// filePath.
				MessageDialog.checkAndInstall(MessageDialog.appContext, MessageDialog.dialogId,
						MessageDialog.lastResult, appInfo, isIncrement());
				break;
			case 4:
				MessageDialog.launchApp(MessageDialog.pkgName);
				break;
		}
	}
}
