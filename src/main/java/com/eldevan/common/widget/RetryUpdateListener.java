/*
 * Confirm callback of the message dialog. It runs beginUpdate on the owner and then notifies
 * readyListener, if one is set, whatever branch beginUpdate took.
 */
package com.eldevan.common.widget;

// 重新尝试下载监听器
class RetryUpdateListener implements ConfirmCallback {
	final AppDownloadDialog owner;

	RetryUpdateListener(AppDownloadDialog downloadDialog) {
		this.owner = downloadDialog;
	}

	@Override
	public void onConfirm() {
		owner.beginUpdate();
		if (owner.readyListener != null)
			owner.readyListener.onReady();
	}
}
