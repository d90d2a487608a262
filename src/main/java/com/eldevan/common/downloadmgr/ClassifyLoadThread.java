/*
 * Fetches the app list from the activity's listUrl off the UI thread, signalling the handler
 * before and after the blocking fetch.
 */
package com.eldevan.common.downloadmgr;

class ClassifyLoadThread extends Thread {
	final ClassifyAppListUI activity;

	ClassifyLoadThread(ClassifyAppListUI activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// 10: loading started, 11: loading finished
		activity.handler.sendEmptyMessage(10);
		activity.apps = activity.fetchApps(activity,activity.listUrl);
		activity.handler.sendEmptyMessage(11);
	}
}
