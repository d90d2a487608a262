/*
 * Top bar close handler for ModeSelectSubFragment that forwards the close to the fragment's cancel
 * listener, which must be set by then.
 */
package com.eldevan.glauncher.setupwizard;

import com.eldevan.common.widget.FinishCallback;

class ModeSelectSubTopbarListener implements FinishCallback {
	final ModeSelectSubFragment fragment;

	ModeSelectSubTopbarListener(ModeSelectSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClose() {
		fragment.cancelListener.onTopbarCancelListener();
	}
}
