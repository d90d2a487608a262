/*
 * Carries one row's context, app and view holder into the confirm dialog shown off Wi-Fi, so
 * confirming starts that app's download through the adapter.
 */
package com.eldevan.common.downloadmgr;

import android.content.Context;

import com.eldevan.common.widget.ConfirmCallback;

class DialogConfirmListener implements ConfirmCallback {
	final DownloadAppAdapter adapter;
	private final Context context;
	private final AppInfo appInfo;
	private final AppViewHolder holder;

	DialogConfirmListener(DownloadAppAdapter adapter, Context context,
			AppInfo appInfo, AppViewHolder holder) {
		this.adapter = adapter;
		this.context = context;
		this.appInfo = appInfo;
		this.holder = holder;
	}

	@Override
	public void onConfirm() {
		adapter.startDownload(context, appInfo, holder);
	}
}
