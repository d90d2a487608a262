package com.eldevan.glauncher.LockScreen;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.sos.SosShow;

/**
 * The SOS drawer's contact area opens the SOS screen, which leads to the SOS setup steps when no
 * SOS contact is set.
 */
class SetupClickListener implements View.OnClickListener {
	final MyLockScreenActivity activity;

	SetupClickListener(MyLockScreenActivity act) {
		activity = act;
	}

	public void onClick(View view) {
		// The handler's countdown is stopped before the SOS screen is started, so it is not left
		// running behind it.
		activity.weatherCallback.stopCountdown();
		Intent intent = new Intent(activity, SosShow.class);
		intent.putExtra(SosShow.EXTRA_EXTERNAL, true);
		activity.startActivity(intent);
	}
}
