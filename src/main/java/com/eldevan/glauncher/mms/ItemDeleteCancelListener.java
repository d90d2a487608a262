/*
 * Handles the cancel button of a row's delete dialog by closing the dialog without deleting.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.DismissCallback;

class ItemDeleteCancelListener implements DismissCallback {
	final ConversationListItem listItem;
	ItemDeleteCancelListener(ConversationListItem item) {
		this.listItem = item;
	}

	@Override
	public void onCancel() {
		this.listItem.contextDialog.dismiss();
	}
}
