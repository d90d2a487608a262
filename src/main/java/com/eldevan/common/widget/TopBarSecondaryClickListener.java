/*
 * Secondary tap on TopBarView calls onReloadRequested on the compose listener, like the left and
 * right taps.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarSecondaryClickListener implements View.OnClickListener {
	final TopBarView topBar;

	TopBarSecondaryClickListener(TopBarView topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.composeListener != null) {
			topBar.composeListener.onReloadRequested();
		}
	}

}
