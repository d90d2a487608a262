/*
 * Home tap on TopBarView: calls onClose on the finish callback if one is set, and otherwise does
 * nothing.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarHomeClickListener implements View.OnClickListener {

	final TopBarView topBar;

	TopBarHomeClickListener(TopBarView topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.finishCallback != null) {
			topBar.finishCallback.onClose();
		}
	}

}
