/*
 * Right tap on TopBarView calls onReloadRequested on the compose listener, the same call the left
 * tap makes.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarRightClickListener implements View.OnClickListener {
	final TopBarView topBar;

	TopBarRightClickListener(TopBarView topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.composeListener != null) {
			topBar.composeListener.onReloadRequested();
		}
	}

}
