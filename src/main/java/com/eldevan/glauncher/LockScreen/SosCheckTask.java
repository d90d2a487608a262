package com.eldevan.glauncher.LockScreen;

import com.eldevan.glauncher.sos.SosManager;

/**
 * Looks up the SOS contact off the main thread; the handler shows its name in the SOS drawer, or a
 * hint when none is set.
 */
class SosCheckTask implements Runnable {
	final MyLockScreenActivity activity;

	SosCheckTask(MyLockScreenActivity act) {
		activity = act;
	}

	public void run() {
		SosManager manager = SosManager.getInstance(activity);
		// null when no SOS contact is set; the handler then shows the hint.
		String name = manager.hasSos() ? manager.getSosDisplayName() : null;
		// The result is sent as a message, so the drawer's views are updated on the handler's
		// thread.
		activity.weatherCallback.obtainMessage(LockScreenHandler.MSG_SOS, name).sendToTarget();
	}
}
