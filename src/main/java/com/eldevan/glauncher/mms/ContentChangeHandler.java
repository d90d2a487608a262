/*
 * Restarts the conversation query whenever the adapter reports that its data changed.
 */
package com.eldevan.glauncher.mms;

class ContentChangeHandler implements OnContentChangedListener {
	final ConversationList conversationList;
	ContentChangeHandler(ConversationList conversationList) {
		this.conversationList = conversationList;
	}

	@Override
	public void onContentChanged(ConversationAdapter adapter) {
		// The adapter argument is not used.
		this.conversationList.startConversationQuery();
	}
}
