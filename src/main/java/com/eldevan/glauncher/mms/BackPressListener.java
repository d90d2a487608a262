/*
 * Ends the conversation list activity on close, unless it is in edit mode.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.FinishCallback;

// owner class is ConversationList
class BackPressListener implements FinishCallback {
	final ConversationList conversationList;
	BackPressListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}
	@Override
	public void onClose()
 {
		// In edit mode, closing only leaves edit mode, so the activity stays open.
		if (this.conversationList.editMode) {
			this.conversationList.exitEditMode();
		} else {
			this.conversationList.finish();
		}
	}
}
