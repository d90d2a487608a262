package com.eldevan.glauncher.LockScreen;

import android.view.View;

/**
 * Cancel in the SOS drawer: stops the countdown and closes the drawer.
 */
class CancelClickListener implements View.OnClickListener {
	final MyLockScreenActivity activity;

	CancelClickListener(MyLockScreenActivity act) {
		activity = act;
	}

	public void onClick(View view) {
		activity.weatherCallback.stopCountdown();
		activity.slidingDrawer.animateClose();
	}
}
