/*
 * Click handler on the start page that forwards the press to the fragment's skipped listener.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

class StartSkipListener implements View.OnClickListener {
	final StartFragment fragment;

	StartSkipListener(StartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.skippedListener.onSkippedListener();
	}
}
