/*
 * Top bar close handler for SettingFragment that hands the close to the fragment's cancel
 * listener.
 */
package com.eldevan.glauncher.setupwizard;

import com.eldevan.common.widget.FinishCallback;

class SettingTopbarListener implements FinishCallback {
	final SettingFragment fragment;

	SettingTopbarListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClose() {
		fragment.cancelListener.onTopbarCancelListener();
	}
}
