/*
 * Click handler for the progress dialog's cancel button. It pauses the owner's appKey task through
 * the download manager, shows a paused toast, and dismisses the progress dialog; it does nothing
 * when no manager is set.
 */
package com.eldevan.common.widget;

import android.view.View;

import com.eldevan.common.StringIds;

class CancelDownloadClickListener implements View.OnClickListener {
	final AppDownloadDialog owner;

	CancelDownloadClickListener(AppDownloadDialog d) {
		owner = d;
	}

	@Override
	public void onClick(View view) {
		if (owner.downloadManager != null) {
			owner.downloadManager.pauseTask(owner.appKey);
			ToastUtil.showToast(owner.context, StringIds.downloadPaused);
			// 取消或暂停下载后需要关闭下载进度条
			owner.progressDialog.dismiss();
		}
	}
}
