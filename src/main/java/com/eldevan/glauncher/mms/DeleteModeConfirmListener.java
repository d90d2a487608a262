/*
 * Handles the confirm button of the first-run dialog with the same steps as cancel: it dismisses,
 * starts the query, checks the default SMS app, and marks first run done.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.glauncher.SettingsManager;

// owner class is ConversationList
class DeleteModeConfirmListener implements ConfirmCallback {
	final ConversationList conversationList;
	DeleteModeConfirmListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}

	@Override
	public void onConfirm() {
		this.conversationList.firstRunDialog.dismiss();
		this.conversationList.startConversationQuery();

		SimUtils.checkDefaultSmsApp(this.conversationList, false);
		// Both buttons end first run, so confirm and cancel lead to the same state.
		SettingsManager.getInstance(this.conversationList).setFirstRunDone(true);
	}
}
