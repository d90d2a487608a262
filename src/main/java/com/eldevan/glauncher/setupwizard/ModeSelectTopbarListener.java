/*
 * Top bar close handler for ModeSelectFragment. It finishes the activity unless the fragment has a
 * cancel listener, and in that case it delegates to that listener instead.
 */
package com.eldevan.glauncher.setupwizard;

import com.eldevan.common.widget.FinishCallback;

/**
 * 模式选择界面topbar的支持。
 */
class ModeSelectTopbarListener implements FinishCallback {
	final ModeSelectFragment fragment;

	ModeSelectTopbarListener(ModeSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClose() {
		if (!fragment.hasCancelListener) {
			fragment.activity.finish();
		} else {
			fragment.cancelListener.onTopbarCancelListener();
		}
	}
}
