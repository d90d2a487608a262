package com.eldevan.common.widget;

import android.app.Activity;

import com.eldevan.common.StringIds;
import com.eldevan.common.network.UpdateListener;

// 更新获取监听器
class UpdateCheckObserver implements UpdateListener {
	final AppDownloadDialog owner;

	UpdateCheckObserver(AppDownloadDialog downloadDialog) {
		this.owner = downloadDialog;
	}

	@Override
	public void onCheckFailed() {
		ToastUtil.showToast(owner.context,  StringIds.updateCheckFailed);
	}

	@Override
	public void onUpToDate() {
	}

	// 显示进度条，运行任务更新新版本
	@Override
	public void onUpdateAvailable() {
		if (owner.context instanceof Activity
				&& !((Activity) owner.context).isFinishing()) {
			// Show a progress bar to display download progress
			owner.showProgressDialog();
			// Start downloading the apk file, then update the
			// progress bar
			owner.startDownloadTask();
		}
	}
}
