/*
 * Top bar close handler for FontSizeFragment that finishes the hosting activity outright instead
 * of delegating to a cancel listener.
 */
package com.eldevan.glauncher.setupwizard;

import com.eldevan.common.widget.FinishCallback;

/**
 * 大小设置界面topbar的支持。
 */
class FontSizeTopbarListener implements FinishCallback {
	final FontSizeFragment fragment;

	FontSizeTopbarListener(FontSizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClose() {
		fragment.activity.finish();
	}
}
