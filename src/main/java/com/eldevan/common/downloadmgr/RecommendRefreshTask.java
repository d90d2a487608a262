/*
 * Redraws RecommendAppListUI's list rows from the adapter's current data when run.
 */
package com.eldevan.common.downloadmgr;

class RecommendRefreshTask implements Runnable {
	final RecommendAppListUI activity;

	RecommendRefreshTask(RecommendAppListUI activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
