package com.eldevan.common.downloadmgr;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the download manager screen by explicit class name; a launch failure is logged instead of
 * crashing. Serves the recommended and the category app lists.
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;

	RecommendItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		try {
			Intent intent = new Intent();
			intent.setClassName(activity.getPackageName(),
					"com.eldevan.common.downloadmgr.DownloadMgrUI");
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("DownloadRecommenUI", "Activity start failed. e="
					+ e.toString());
		}
	}
}
