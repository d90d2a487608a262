/*
 * Deletes the whole thread of one list item in a database call, run on its own worker thread.
 */
package com.eldevan.glauncher.mms;

class DeleteMessagesTask implements Runnable {
	final ItemDeleteConfirmListener owner;

	DeleteMessagesTask(ItemDeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SmsMessageDbHelper.deleteConversation(
						this.owner.listItem.getContext(),
						this.owner.listItem.conversation.threadId + "");
	}
}
