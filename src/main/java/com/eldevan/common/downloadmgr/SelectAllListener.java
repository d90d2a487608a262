/*
 * Top-bar right action on the delete screen: toggles between selecting and clearing every entry,
 * keeping the icon and allChecked in step.
 */
package com.eldevan.common.downloadmgr;

import android.util.Log;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.widget.ComposeConfirmListener;

class SelectAllListener implements ComposeConfirmListener {
	final DownloadMgrDeleteUI activity;

	SelectAllListener(DownloadMgrDeleteUI activity) {
		this.activity = activity;
	}

	@Override
	public void onReloadRequested() {
		Log.i("isChecked", "==" + activity.allChecked);
		// allChecked changes only here, so taps alternate between select-all and clear-all
		// regardless of selections made row by row.
		if (activity.allChecked) {
			activity.adapter.clearSelection();
			activity.topBar.setRightIcon(DrawableIds2.select_all_off);
			activity.allChecked = false;
		} else {
			activity.adapter.selectAll();
			activity.topBar.setRightIcon(DrawableIds2.select_all_on);
			activity.allChecked = true;
		}
	}

}
