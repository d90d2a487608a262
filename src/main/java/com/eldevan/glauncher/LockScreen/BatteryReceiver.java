package com.eldevan.glauncher.LockScreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery status (1 unknown, 2 charging, 3 discharging, 4 not charging, 5 full) and level
 * in percent, and refreshes the status text.
 */
class BatteryReceiver extends BroadcastReceiver {
	final MyLockScreenActivity activity;

	BatteryReceiver(MyLockScreenActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			return;
		}
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		MyLockScreenActivity.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
				BatteryManager.BATTERY_STATUS_UNKNOWN);
		MyLockScreenActivity.batteryLevel = scale > 0 ? level * 100 / scale : level;
		activity.updateStatusText();
	}
}
