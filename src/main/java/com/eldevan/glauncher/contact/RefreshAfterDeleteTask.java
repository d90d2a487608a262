/*
 * Refreshes the index widget on the activity's handler after a multi-contact delete.
 */
package com.eldevan.glauncher.contact;

class RefreshAfterDeleteTask implements Runnable {
	final DeleteContactsTask task;

	RefreshAfterDeleteTask(DeleteContactsTask task1) {
		this.task = task1;
	}

	@Override
	public void run() {
		task.holder.activity.listWidget.refresh();
	}
}
