/*
 * Saves the dual-SIM hint as learned when the user confirms with the checkbox ticked, so
 * PhoneDailActivity stops showing it; confirming unticked changes nothing.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.glauncher.SettingsManager;
import com.eldevan.common.widget.ConfirmCheckListener;

class ConfirmDialogListener implements ConfirmCheckListener {

	private final PhoneDailActivity activity;

	ConfirmDialogListener(PhoneDailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirmed(boolean isCheck) {
		if (isCheck) {
			// 更新至Settings
			SettingsManager.getInstance(activity).setDualSimDialogLearned(true);
		}
	}

}
