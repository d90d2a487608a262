/*
 * Toggles a row's thread in the shared selection when its check control is tapped during select
 * mode.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

// owner class is ConversationListItem
class ItemCheckClickListener implements View.OnClickListener {
	final ConversationListItem listItem;
	ItemCheckClickListener(ConversationListItem item) {
		this.listItem = item;
	}

	@Override
	public void onClick(View view) {
        // Outside select mode the tap is ignored.
        if (this.listItem.selectMode) {
        	if (ConversationList.selectedThreads.containsKey(Long.valueOf(this.listItem.conversation.threadId)))
        		ConversationList.selectedThreads.remove(Long.valueOf(this.listItem.conversation.threadId));
        	else {
        		// The thread id is used as both key and value, so values() later yields the ids to
        		// delete.
        		ConversationList.selectedThreads.put(Long.valueOf(this.listItem.conversation.threadId), Long.valueOf(this.listItem.conversation.threadId));
        	}
        	// Triggers a title update and a list redraw.
        	this.listItem.listener.onReady();
        }
	}
}
