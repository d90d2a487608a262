/*
 * Top-bar close callback for the delete screen; closing simply finishes that activity.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.widget.FinishCallback;

class DeleteUiCloseListener implements FinishCallback {
	final DownloadMgrDeleteUI activity;

	DeleteUiCloseListener(DownloadMgrDeleteUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}

}
