/*
 * On any message, whatever its code, passes the adapter's current selectedCount to its
 * CountListener on the handler's looper.
 */
package com.eldevan.common.downloadmgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CountChangeHandler extends Handler {
	final ApkListAdapter adapter;

	CountChangeHandler(final ApkListAdapter owner, Looper looper) {
		super(looper);
		adapter = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (adapter.countListener != null) {
			adapter.countListener.onCountChanged(adapter.selectedCount);
		}
	}
}
