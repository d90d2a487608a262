package com.eldevan.glauncher.LockScreen;

import android.view.View;

/**
 * While the SOS drawer is dragged the hint is hidden; it comes back when a drag leaves the drawer
 * closed.
 */
class SlideStateHandler implements MultiDirectionSlidingDrawer.OnDrawerScrollListener {
	final MyLockScreenActivity activity;

	SlideStateHandler(MyLockScreenActivity act) {
		activity = act;
	}

	public void onScrollStarted() {
		activity.hintText.setVisibility(View.INVISIBLE);
	}

	public void onScrollEnded() {
		// Only a drag that ends with the drawer closed brings the hint back. Opening the drawer
		// leaves it hidden.
		if (!activity.slidingDrawer.expanded) {
			activity.hintText.setVisibility(View.VISIBLE);
		}
	}
}
