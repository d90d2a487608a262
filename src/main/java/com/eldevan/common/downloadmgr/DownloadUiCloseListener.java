/*
 * Top-bar close callback for the download manager; closing finishes that activity.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.widget.FinishCallback;

class DownloadUiCloseListener implements FinishCallback {
	final DownloadMgrUI activity;

	DownloadUiCloseListener(DownloadMgrUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}

}
