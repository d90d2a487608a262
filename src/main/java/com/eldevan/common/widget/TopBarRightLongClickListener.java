/*
 * A long press on the right control calls onTopBarCenter on the extra listener.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarRightLongClickListener implements View.OnLongClickListener {
	final TopBarView topBar;

	TopBarRightLongClickListener(TopBarView topBar) {
		this.topBar = topBar;
	}

	@Override
	public boolean onLongClick(View v) {
		if (topBar.extraListener != null) {
			topBar.extraListener.onTopBarCenter();
		}
		// Returning false leaves the press unconsumed, so the click listener also fires on
		// release.
		return false;
	}
}
