/*
 * Progress callback installed by startDownload for one row; it only rewrites the button label,
 * while DownloadProgressListener also restyles the button and hides the progress icon.
 */
package com.eldevan.common.downloadmgr;

class ProgressUpdateListener implements ProgressListener {
	final DownloadAppAdapter adapter;
	private final AppViewHolder holder;

	ProgressUpdateListener(DownloadAppAdapter adapter, AppViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onProgress(int state, int progress) {
		// 11: download finished, 1: downloading
		if (state == 11) {
			holder.actionButton.setText(adapter.installText);
		} else if (state == 1) {
			holder.actionButton.setText(progress + "%");
		} else {
			holder.actionButton.setText(adapter.downloadText);
		}
	}
}
