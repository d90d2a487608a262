package com.eldevan.glauncher.LockScreen;

import android.view.View;

/**
 * While a counted swipe goes up, the guide animation gives way to the unlock text.
 */
class SlideProgressHandler implements SwipeCallback {
	final MyLockScreenActivity activity;

	SlideProgressHandler(MyLockScreenActivity act) {
		activity = act;
	}

	public void onSlide(boolean swipedUp, float delta) {
		// Exactly one of the guide animation and the unlock text is shown. INVISIBLE rather than
		// GONE keeps both in the layout, so nothing shifts.
		if (swipedUp) {
			activity.animatedIcon.setVisibility(View.INVISIBLE);
			activity.unlockText.setVisibility(View.VISIBLE);
		} else {
			activity.animatedIcon.setVisibility(View.VISIBLE);
			activity.unlockText.setVisibility(View.INVISIBLE);
		}
	}
}
