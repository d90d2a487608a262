/*
 * Confirms deleting one row's conversation: it closes the dialog, starts the deletion on a new
 * thread, and shows a toast.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class ItemDeleteConfirmListener implements ConfirmCallback {
	final ConversationListItem listItem;
	ItemDeleteConfirmListener(ConversationListItem item) {
		this.listItem = item;
	}

	@Override
	public void onConfirm() {
		this.listItem.contextDialog.dismiss();
		new Thread(new DeleteMessagesTask(this)).start();
		// The toast appears right away and does not wait for the background deletion to finish.
		ToastUtil.showToast(
this.listItem.getContext(),
				this.listItem.getContext().getString(R.string.deleted));
	}
}
