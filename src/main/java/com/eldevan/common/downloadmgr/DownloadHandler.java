/*
 * Runs a DownloadThread's messages on the main looper, so toasts and listener calls happen on the
 * UI thread. Nothing happens while the thread is muted; otherwise the toast for the message code
 * is shown, with the failure toast skipped once cancel has set paused, and then arg1 and arg2 go
 * to the progress listener.
 */
package com.eldevan.common.downloadmgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldevan.common.StringIds;
import com.eldevan.common.widget.ToastUtil;

class DownloadHandler extends Handler {
	final DownloadThread thread;

	DownloadHandler(DownloadThread thread, Looper looper) {
		super(looper);
		this.thread = thread;
	}

	// what: 1 进度, 2 失败, 3 无网络, 4 无存储, 5 安装包无效
	@Override
	public void handleMessage(Message message) {
		if (!this.thread.muted) {
			if (message.what == 2) {
				if (!this.thread.paused) {
					ToastUtil.showToast(this.thread.manager.appContext,
							StringIds.downloadFailed);
				}
			} else if (message.what == 3) {
				ToastUtil.showToast(this.thread.manager.appContext,
						StringIds.networkUnavailable);
			} else if (message.what == 4) {
				ToastUtil.showToast(this.thread.manager.appContext,
						StringIds.storageUnavailable);
			} else if (message.what == 5) {
				ToastUtil.showToast(this.thread.manager.appContext,
						StringIds.invalidApkFile);
			}

			// DownloadThread puts 1 or the final status in arg1 and the progress percentage in
			// arg2.
			if (this.thread.progressListener != null) {
				try {
					this.thread.progressListener.onProgress(message.arg1,
							message.arg2);
				} catch (NullPointerException e) {
				}
			}
		}
	}
}
