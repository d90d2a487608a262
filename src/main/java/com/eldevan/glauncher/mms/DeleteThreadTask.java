/*
 * Deletes the messages of every thread in the confirm listener's snapshot, on a worker thread.
 */
package com.eldevan.glauncher.mms;

class DeleteThreadTask implements Runnable {
	final DeleteConfirmListener2 owner;

	DeleteThreadTask(DeleteConfirmListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The values are thread ids, because each map entry holds the id as both key and value.
		SmsMessageDbHelper.deleteMessages(this.owner.conversationList,
				this.owner.conversationList.threadCache.values());
	}
}
