/*
 * Relays download progress to the owner's views. State 1 writes the percentage, so 42 shows "42%"
 * and sets the bar to 42, while state 11 and every other state dismiss the progress dialog if it
 * exists. It relies on showProgressDialog having created percentText and progressBar first.
 */
package com.eldevan.common.widget;

import com.eldevan.common.downloadmgr.ProgressListener;

class DownloadProgressListener implements ProgressListener {
	final AppDownloadDialog owner;

	DownloadProgressListener(AppDownloadDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onProgress(int state, int percentCompleted) {
		switch (state) {
		case 11:
			// 状态11时关闭进度对话框
			if (owner.progressDialog != null)
				owner.progressDialog.dismiss();

			break;
		case 1:
			// 下载中更新下载进度条
			owner.percentText.setText(percentCompleted + "%");
			owner.progressBar.setProgress(percentCompleted);
			break;
		default:
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			break;
		}
	}
}
