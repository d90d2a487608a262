/*
 * Fetches the recommended app list from ServerUrls.getRecommendUrl() off the UI thread, signalling
 * the handler before and after the blocking fetch.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.config.ServerUrls;

class RecommendLoadThread extends Thread {
	final RecommendAppListUI activity;

	RecommendLoadThread(RecommendAppListUI activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// 10: loading started, 11: loading finished
		activity.handler.sendEmptyMessage(10);
		activity.apps = activity.fetchApps(activity,ServerUrls.getRecommendUrl());
		activity.handler.sendEmptyMessage(11);
	}
}
