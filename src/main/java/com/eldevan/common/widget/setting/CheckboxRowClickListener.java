/*
 * Forwards a click on a checkbox row to that row's switch, so tapping anywhere on the row toggles
 * it.
 */
package com.eldevan.common.widget.setting;

import android.view.View;

class CheckboxRowClickListener implements View.OnClickListener {
	final SettingViewCheckbox checkbox;

	CheckboxRowClickListener(SettingViewCheckbox settingViewCheckbox) {
		this.checkbox = settingViewCheckbox;
	}

	@Override
	public void onClick(View view) {
		checkbox.wiperSwitch.performClick();
	}
}
