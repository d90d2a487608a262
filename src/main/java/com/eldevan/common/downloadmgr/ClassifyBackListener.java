/*
 * Finishes the ClassifyAppListUI activity when the widget calls its close callback.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.widget.FinishCallback;

class ClassifyBackListener implements FinishCallback {
	final ClassifyAppListUI activity;

	ClassifyBackListener(ClassifyAppListUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
