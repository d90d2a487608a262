/*
 * Menu tap on TopBarView: like home, it calls onClose on the finish callback when one is set.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarMenuClickListener implements View.OnClickListener {

	final TopBarView topBar;

	TopBarMenuClickListener(TopBarView topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.finishCallback != null) {
			topBar.finishCallback.onClose();
		}
	}
}
