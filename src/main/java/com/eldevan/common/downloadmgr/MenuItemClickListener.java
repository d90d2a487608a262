/*
 * Handles a tap in the more menu by dismissing it and opening the delete screen.
 */
package com.eldevan.common.downloadmgr;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.widget.ItemListDialog;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MoreMenuListener parent;
	private final ItemListDialog menu;

	MenuItemClickListener(MoreMenuListener parent, ItemListDialog menu) {
		this.parent = parent;
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The clicked position is ignored, so every item opens the same screen; the dialog is
		// dismissed before the launch is attempted.
		menu.dismiss();
		Intent intent = null;
		try {
			intent = new Intent();
			// The target activity is named by this app's package name; a failed launch
			// is caught and logged.
			intent.setClassName(parent.activity.getPackageName(), "com.eldevan.common.downloadmgr.DownloadMgrDeleteUI");
			parent.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("DownloadMgrUI", e.toString());
		}
	}
}
