/*
 * Runs on the thread started by DeleteContactListener and starts another thread that runs
 * DeleteContactWorker with the same ids.
 */
package com.eldevan.glauncher.contact;

class DeleteContactTask implements Runnable {
	final DeleteContactListener parent;
	private final int rawContactId;
	private final int contactId;

	DeleteContactTask(DeleteContactListener parent1,int rawContactId,int contactId) {
		this.parent = parent1;
		this.rawContactId = rawContactId;
		this.contactId = contactId;
	}

	@Override
	public void run() {
		new Thread(new DeleteContactWorker(this,rawContactId,contactId)).start();
	}
}
