/*
 * On click, opens the system app-details settings screen for the package named by
 * MessageDialog.pkgName, starting it from MessageDialog.appContext.
 */
package com.igexin.getuiext.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.igexin.getuiext.data.AppInfo;

/**
 * "Manage this app": opens the system's details screen of the app being updated.
 */
final class ManageAppClickListener implements View.OnClickListener
{
	private final AppInfo appInfo;

	ManageAppClickListener(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + MessageDialog.pkgName));
		// Starting an activity from a context that is not an activity requires NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MessageDialog.appContext.startActivity(intent);
	}
}
