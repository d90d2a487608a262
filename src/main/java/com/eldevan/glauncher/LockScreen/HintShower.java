package com.eldevan.glauncher.LockScreen;

import android.view.View;

/**
 * Closing the SOS drawer stops the countdown and shows the hint again.
 */
class HintShower implements MultiDirectionSlidingDrawer.OnDrawerCloseListener {
	final MyLockScreenActivity activity;

	HintShower(MyLockScreenActivity act) {
		activity = act;
	}

	public void onDrawerClosed() {
		activity.weatherCallback.stopCountdown();
		activity.hintText.setVisibility(View.VISIBLE);
	}
}
