/*
 * Click handler that hides the dial list by setting it to GONE, so it also stops taking layout
 * space.
 */
package com.eldevan.glauncher.widget;

import android.view.View;

class DialListHideListener implements View.OnClickListener {
	final DialListView listView;

	DialListHideListener(DialListView dialListView) {
		listView = dialListView;
	}

	@Override
	public void onClick(View v) {
		listView.setVisibility(View.GONE);
	}

}
