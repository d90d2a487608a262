/*
 * On click, finishes the activity held in MessageDialog.dialogActivity, and does nothing when that
 * field is null.
 */
package com.igexin.getuiext.ui;

import android.view.View;

import com.igexin.getuiext.data.AppInfo;

/**
 * Closes the dialog's activity.
 */
final class CloseClickListener implements View.OnClickListener
{
	private final AppInfo appInfo;

	CloseClickListener(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	@Override
	public void onClick(View v)
	{
		if (MessageDialog.dialogActivity != null)
			MessageDialog.dialogActivity.finish();
	}
}
