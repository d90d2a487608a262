package com.eldevan.common.widget;

class UpdateCancelObserver implements DismissCallback {
	final AppDownloadDialog owner;

	UpdateCancelObserver(AppDownloadDialog appDownloadDialog) {
		this.owner = appDownloadDialog;
	}

	@Override
	public void onDismiss() {
		if (owner.cancelListener != null) {
			owner.cancelListener.onCancelled();
		}
	}
}
