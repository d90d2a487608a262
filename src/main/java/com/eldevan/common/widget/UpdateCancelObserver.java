/*
 * Dismiss callback for the message dialog of AppDownloadDialog. It forwards to the owner's
 * cancelListener and does nothing when none is set.
 */
package com.eldevan.common.widget;

class UpdateCancelObserver implements DismissCallback {
	final AppDownloadDialog owner;

	UpdateCancelObserver(AppDownloadDialog appDownloadDialog) {
		this.owner = appDownloadDialog;
	}

	@Override
	public void onCancel() {
		if (owner.cancelListener != null) {
			owner.cancelListener.onCancelled();
		}
	}
}
