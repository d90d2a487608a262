package com.eldevan.glauncher.LockScreen;

import android.view.View;

/**
 * Opening the SOS drawer starts the countdown to the SOS call, with a buzz and the alarm sound.
 */
class CountdownStarter implements MultiDirectionSlidingDrawer.OnDrawerOpenListener {
	final MyLockScreenActivity activity;

	CountdownStarter(MyLockScreenActivity act) {
		activity = act;
	}

	public void onDrawerOpened() {
		activity.hintText.setVisibility(View.INVISIBLE);
		activity.vibrate2();
		activity.playAlarm();
		activity.weatherCallback.startCountdown();
	}
}
