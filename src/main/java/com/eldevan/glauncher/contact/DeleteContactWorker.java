/*
 * Deletes one contact off the UI thread, then posts RefreshAdapterTask to the activity's handler
 * so the list and index widget refresh on that handler's thread.
 */
package com.eldevan.glauncher.contact;

class DeleteContactWorker implements Runnable {
	final DeleteContactTask parent;
	private final int rawContactId;
	private final int contactId;

	DeleteContactWorker(DeleteContactTask task1,int rawContactId,int contactId) {
		this.parent = task1;
		this.rawContactId = rawContactId;
		this.contactId = contactId;
	}

	@Override
	public void run() {
		ContactManager.deleteContact(parent.parent.activity, (long) rawContactId , contactId);
		parent.parent.activity.handler.post(new RefreshAdapterTask(this));
	}
}
