/*
 * Applies the loader thread's status messages to RecommendAppListUI on the given looper, toggling
 * the progress bar and handing the fetched list to the adapter.
 */
package com.eldevan.common.downloadmgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class RecommendHandler extends Handler {
	final RecommendAppListUI activity;

	public RecommendHandler(RecommendAppListUI activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			activity.progressBar.setVisibility(View.VISIBLE);
			break;

		case 11:
			activity.progressBar.setVisibility(View.GONE);
			// A null or empty result changes only the progress bar and leaves the adapter's
			// previous list on screen.
			if (activity.apps != null && activity.apps.size() > 0) {
				activity.adapter.setApps(activity.apps);
				activity.adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	};
}
