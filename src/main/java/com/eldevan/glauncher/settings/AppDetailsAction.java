/*
 * Confirm handler for a SettingCommon dialog: it dismisses confirmDialog first. With no package
 * name it launches a home-category MAIN intent with request code 1, and finishes the owner if that
 * launch throws. Otherwise it opens the system app-details screen for the package with request
 * code 0.
 */
package com.eldevan.glauncher.settings;

import android.content.Intent;
import android.net.Uri;

import com.eldevan.common.widget.ConfirmCallback;

class AppDetailsAction
	implements ConfirmCallback
{
	final SettingCommon owner;
	private final String packageName;

	AppDetailsAction(SettingCommon settingCommon, String packageName)
	{
		this.owner = settingCommon;
		this.packageName = packageName;
	}

	@Override
	public void onConfirm()
	{
		this.owner.confirmDialog.dismiss();
		if (this.packageName == null)
		{
			try
			{
				Intent intent = new Intent("android.intent.action.MAIN", null);
				intent.addCategory("android.intent.category.HOME");
				this.owner.startActivityForResult(intent, 1);
			} catch (Exception localException)
			{
				this.owner.finish();
			}
		} else
		{
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.packageName, null));
			this.owner.startActivityForResult(intent, 0);
		}
	}
}
