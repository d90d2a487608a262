/*
 * Confirms a bulk delete: it snapshots the selected thread ids, deletes them on a background
 * thread, shows a toast, and leaves edit mode.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

import java.util.HashMap;

class DeleteConfirmListener2 implements ConfirmCallback {
	final ConversationList conversationList;
	DeleteConfirmListener2(ConversationList conversationList) {
		this.conversationList = conversationList;
	}


	@Override
	public void onConfirm() {
		this.conversationList.deleteConfirmDialog.dismiss();

		// The shallow clone gives the worker thread its own map, so later changes to the shared
		// static selection do not alter what gets deleted.
		this.conversationList.threadCache = ((HashMap<Long, Long>) ConversationList.selectedThreads.clone());
		if (this.conversationList.threadCache != null) {
			if (this.conversationList.threadCache.size() > 0) {
				new Thread(new DeleteThreadTask(this)).start();
			}
			// The toast and the exit from edit mode run even when nothing was selected. They do
			// not wait for the deletion to finish.
			ToastUtil.showToast(
this.conversationList,
					this.conversationList.getString(R.string.deleted));
			this.conversationList.exitEditMode();
		}
	}
}
