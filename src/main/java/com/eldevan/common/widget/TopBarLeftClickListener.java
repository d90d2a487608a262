/*
 * Left tap on TopBarView calls onReloadRequested on the compose listener, as the right and
 * secondary taps do.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarLeftClickListener implements View.OnClickListener {

	final TopBarView topBar;

	TopBarLeftClickListener(TopBarView topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.composeListener != null) {
			topBar.composeListener.onReloadRequested();
		}
	}

}
