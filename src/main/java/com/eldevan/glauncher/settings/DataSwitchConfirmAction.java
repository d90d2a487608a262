/*
 * On cancel, dismisses confirmDialog and resets lockScreenCheckbox to isDefaultLauncher, with
 * checkedListener detached so the reset does not reach it.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.DismissCallback;

class DataSwitchConfirmAction
	implements DismissCallback
{
	final SettingCommon owner;

	DataSwitchConfirmAction(SettingCommon settingCommon)
	{
		this.owner = settingCommon;
	}

	@Override
	public void onCancel()
	{
		this.owner.confirmDialog.dismiss();
		this.owner.lockScreenCheckbox.setOnSwitchCheckedListener(null);
		this.owner.lockScreenCheckbox.setSwitchChecked(this.owner.isDefaultLauncher);
		this.owner.lockScreenCheckbox.setOnSwitchCheckedListener(this.owner.checkedListener);
	}
}
