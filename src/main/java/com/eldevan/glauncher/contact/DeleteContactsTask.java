/*
 * Deletes every selected contact id on a background thread, empties the selection, then posts
 * RefreshAfterDeleteTask to refresh the index widget.
 */
package com.eldevan.glauncher.contact;

class DeleteContactsTask implements Runnable {
	final DeleteConfirmListener holder;

	DeleteContactsTask(DeleteConfirmListener holder1) {
		this.holder = holder1;
	}

	@Override
	public void run() {
		ContactManager.deleteContacts(holder.activity, holder.activity.selectedItems.keySet());
		holder.activity.selectedItems.clear();
		holder.activity.handler.post(new RefreshAfterDeleteTask(this));
	}
}
