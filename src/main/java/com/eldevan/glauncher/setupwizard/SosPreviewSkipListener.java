/*
 * Skip click handler for the preview page. It reports an event first, then notifies the fragment's
 * skipped listener.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

import com.eldevan.glauncher.EventReporter;

class SosPreviewSkipListener implements View.OnClickListener {
	final SosPreviewFragment fragment;

	SosPreviewSkipListener(SosPreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		EventReporter.report(fragment.activity, 5, "5001");
		fragment.skippedListener.onSkippedListener();
	}
}
