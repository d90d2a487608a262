/*
 * Runs on the activity's handler after a single delete, redrawing the list rows and refreshing the
 * index widget.
 */
package com.eldevan.glauncher.contact;

class RefreshAdapterTask implements Runnable {
	final DeleteContactWorker worker;

	RefreshAdapterTask(DeleteContactWorker worker1) {
		this.worker = worker1;
	}

	@Override
	public void run() {
		worker.parent.parent.activity.adapter.notifyDataSetChanged();

		worker.parent.parent.activity.listWidget.refresh();
	}
}
