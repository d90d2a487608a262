/*
 * Routes the top-bar action by mode: in edit mode it selects every thread, otherwise it opens the
 * options menu.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.ComposeConfirmListener;

// owner class is ConversationList
class MenuToggleListener implements ComposeConfirmListener {
	final ConversationList conversationList;
	MenuToggleListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}

	@Override
	public void onReloadRequested()
 {
		// Edit mode swaps the right icon, so the same button takes on a second job.
		if (this.conversationList.editMode) {
			this.conversationList.selectAllThreads();
		} else {
			this.conversationList.showOptionsMenu();
		}
	}
}
