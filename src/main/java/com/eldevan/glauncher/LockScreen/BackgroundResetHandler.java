package com.eldevan.glauncher.LockScreen;

/**
 * Clears the pressed look of the three panels when the touch ends.
 */
class BackgroundResetHandler implements ButtonBackgroundListener {
	final MyLockScreenActivity activity;

	BackgroundResetHandler(MyLockScreenActivity act) {
		activity = act;
	}

	public void clearBackgrounds() {
		activity.leftPanel.setBackgroundResource(0);
		activity.centerPanel.setBackgroundResource(0);
		activity.rightPanel.setBackgroundResource(0);
		activity.bottomPanel.setBackgroundResource(0);
	}
}
