/*
 * Pause button handler. It detaches the progress listener from the running thread for appKey and
 * then dismisses the progress dialog; this handler does not stop the thread, so later progress no
 * longer reaches the dialog.
 */
package com.eldevan.common.widget;

import android.view.View;

import com.eldevan.common.downloadmgr.DownloadThread;

class PauseDownloadClickListener implements View.OnClickListener {
	final AppDownloadDialog owner;

	PauseDownloadClickListener(AppDownloadDialog d) {
		owner = d;
	}

	@Override
	public void onClick(View view) {
		if (owner.downloadManager != null) {
			// 解除下载线程的进度监听
			DownloadThread task = owner.downloadManager
					.findThread(owner.appKey);
			if (task != null) {
				try {
					task.setProgressListener(null);
				} catch (NullPointerException e) {
					// 忽略异常
				}
			}
			// 下载进度对话框关闭
			owner.progressDialog.dismiss();
		}
	}
}
