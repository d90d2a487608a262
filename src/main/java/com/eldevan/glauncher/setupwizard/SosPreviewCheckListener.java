/*
 * Mirrors a checkbox into the preview fragment's checked field and persists it as the tip-enabled
 * setting, so both stay in step on each toggle.
 */
package com.eldevan.glauncher.setupwizard;

import android.widget.CompoundButton;

import com.eldevan.glauncher.settings.SettingsPrefs;

class SosPreviewCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SosPreviewFragment fragment;

	SosPreviewCheckListener(SosPreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		fragment.checked = isChecked;
		SettingsPrefs.getInstance(fragment.activity).setTipEnabled(
				fragment.checked);
	}
}
