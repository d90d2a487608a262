/*
 * On confirm, dismisses restartDialog and clears this app's preferred-activity defaults, then
 * records that it is no longer the default launcher and unchecks lockScreenCheckbox.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.ConfirmCallback;

class ClearDefaultsAction
	implements ConfirmCallback
{
	final SettingCommon owner;

	ClearDefaultsAction(SettingCommon settingCommon)
	{
		this.owner = settingCommon;
	}

	@Override
	public void onConfirm()
	{
		this.owner.restartDialog.dismiss();
		owner.getPackageManager().clearPackagePreferredActivities(owner.getPackageName());
		this.owner.isDefaultLauncher = false;
		this.owner.lockScreenCheckbox.setSwitchChecked(false);
	}
}
