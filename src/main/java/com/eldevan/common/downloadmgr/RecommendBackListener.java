/*
 * Finishes the RecommendAppListUI activity when the widget calls its close callback.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.widget.FinishCallback;

class RecommendBackListener implements FinishCallback {
	final RecommendAppListUI activity;

	RecommendBackListener(RecommendAppListUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
