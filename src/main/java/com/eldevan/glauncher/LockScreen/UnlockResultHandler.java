package com.eldevan.glauncher.LockScreen;

/**
 * A successful swipe opens the pending app (if a panel asked for one) and closes the lock screen;
 * a failed one forgets the panel choice.
 */
class UnlockResultHandler implements SlideResultListener {
	final MyLockScreenActivity activity;

	UnlockResultHandler(MyLockScreenActivity act) {
		activity = act;
	}

	public void onUnlockResult(boolean unlocked) {
		if (unlocked) {
			activity.vibrate2();
			// This runs before the panel flags below are cleared.
			activity.openPendingApp();
			activity.finish();
		}
		// Cleared on both outcomes, so the next touch down starts with no panel choice.
		MyLockScreenActivity.hasPhoneCall = false;
		MyLockScreenActivity.hasNewMessage = false;
		MyLockScreenActivity.isSwipeAllowed = false;
	}
}
