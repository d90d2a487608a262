package com.eldevan.glauncher.LockScreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off or on shows the lock screen, unless the lock is not wanted, the boot reason says
 * not to, or a call is in progress.
 */
class ScreenStateReceiver extends BroadcastReceiver {
	final MyLockScreenService service;

	ScreenStateReceiver(MyLockScreenService svc) {
		service = svc;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
			if (Boolean.TRUE.equals(MyLockScreenService.sInitialized) || !service.shouldShowLock()
					|| service.isBootReasonOne(context)) {
				return;
			}
			Intent lock = new Intent(context, MyLockScreenActivity.class);
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(lock);
		}
	}
}
