/*
 * Handles the cancel button of the bulk-delete confirmation by closing the dialog and doing
 * nothing else.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.DismissCallback;

// owner class is ConversationList
class DeleteCancelListener implements DismissCallback {
	final ConversationList conversationList;
	DeleteCancelListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}

	@Override
	public void onCancel() {
		// The selection and edit mode are left as they are.
		this.conversationList.deleteConfirmDialog.dismiss();
	}
}
