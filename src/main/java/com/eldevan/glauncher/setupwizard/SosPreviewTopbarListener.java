/*
 * Top bar close handler for SosPreviewFragment that forwards the close to the fragment's cancel
 * listener.
 */
package com.eldevan.glauncher.setupwizard;

import com.eldevan.common.widget.FinishCallback;

class SosPreviewTopbarListener implements FinishCallback {
	final SosPreviewFragment fragment;

	SosPreviewTopbarListener(SosPreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClose() {
		fragment.cancelListener.onTopbarCancelListener();
	}
}
