/*
 * Top bar close handler for SosFragment that forwards the close to the fragment's cancel listener.
 */
package com.eldevan.glauncher.setupwizard;

import com.eldevan.common.widget.FinishCallback;

class SosTopbarListener implements FinishCallback {
	final SosFragment fragment;

	SosTopbarListener(SosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClose() {
		fragment.cancelListener.onTopbarCancelListener();
	}
}
