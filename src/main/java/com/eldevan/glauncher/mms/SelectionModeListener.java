/*
 * Keeps the selection title in step with row toggles, but only while edit mode is on.
 */
package com.eldevan.glauncher.mms;

// owner class is ConversationList
class SelectionModeListener implements SelectionListener {
	final ConversationList conversationList;
	SelectionModeListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}

	@Override
	public void onSelectionChanged() {
		if (this.conversationList.editMode) {
			// Outside edit mode, toggles leave the title alone.
			this.conversationList.updateTitle();
		}
	}
}
