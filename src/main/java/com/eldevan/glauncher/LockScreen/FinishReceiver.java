package com.eldevan.glauncher.LockScreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Time changes refresh the clock, a new message recounts the unread messages, and "finish_sos"
 * closes the lock screen.
 */
class FinishReceiver extends BroadcastReceiver {
	final MyLockScreenActivity activity;

	FinishReceiver(MyLockScreenActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
				|| Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)) {
			if (activity.weatherView != null) {
				activity.weatherView.refreshText();
			}
		} else if ("android.provider.Telephony.SMS_RECEIVED".equals(action)) {
			new Thread(new LoadInfoTask(activity)).start();
		} else if ("finish_sos".equals(action)) {
			activity.finish();
		}
	}
}
