/*
 * Handles the cancel button of the first-run dialog: it closes the dialog, loads conversations,
 * checks the default SMS app, and records that first run is done.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.DismissCallback;
import com.eldevan.glauncher.SettingsManager;

// owner class is ConversationList
class DeleteModeCancelListener implements DismissCallback {
	final ConversationList conversationList;
	DeleteModeCancelListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}

	@Override
	public void onCancel() {
		this.conversationList.firstRunDialog.dismiss();
		// The conversation query is started only after the dialog is dismissed.
		this.conversationList.startConversationQuery();

		SimUtils.checkDefaultSmsApp(this.conversationList, false);
		// Marking first run done after either choice keeps the dialog from coming back.
		SettingsManager.getInstance(this.conversationList).setFirstRunDone(true);
	}
}
