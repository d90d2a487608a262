package com.eldevan.glauncher.LockScreen;

import android.view.View;

/**
 * Call now in the SOS drawer: skips the rest of the countdown.
 */
class CallClickListener implements View.OnClickListener {
	final MyLockScreenActivity activity;

	CallClickListener(MyLockScreenActivity act) {
		activity = act;
	}

	public void onClick(View view) {
		activity.weatherCallback.fireSos();
	}
}
