/*
 * Progress callback bound to one row's holder, attached by refreshState to a running download:
 * finished restyles the button as install and hides the progress icon, downloading shows the
 * percentage, and any other state resets the label to download and hides the icon.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.ColorRes;
import com.eldevan.common.DrawableIds2;

class DownloadProgressListener implements ProgressListener {
	final DownloadAppAdapter adapter;

	DownloadProgressListener(DownloadAppAdapter adapter, AppViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	private final AppViewHolder holder;

	@Override
	public void onProgress(int state, int progress) {
		// 11: download finished, 1: downloading
		if (state == 11) {
			holder.actionButton.setText(adapter.installText);
			holder.actionButton.setBackgroundResource(DrawableIds2.actionButtonStateBackground);
			holder.actionButton.setTextColor(adapter.context.getResources()
					.getColor(ColorRes.actionButtonStateText));

			adapter.setProgressVisible(holder.progressIcon, false);
		} else if (state == 1) {
			holder.actionButton.setText(progress + "%");
		} else {
			holder.actionButton.setText(adapter.downloadText);
			adapter.setProgressVisible(holder.progressIcon, false);
		}
	}
}
