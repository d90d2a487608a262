package com.igexin.getuiext.ui;

import android.view.View;

import com.igexin.getuiext.data.AppInfo;

/**
 * "Next time": leaves the update for later and closes the dialog's activity.
 */
final class NextTimeClickListener implements View.OnClickListener
{
	private final AppInfo appInfo;

	NextTimeClickListener(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	@Override
	public void onClick(View v)
	{
		// This only finishes the activity. Nothing about the update is recorded here.
		if (MessageDialog.dialogActivity != null)
			MessageDialog.dialogActivity.finish();
	}
}
