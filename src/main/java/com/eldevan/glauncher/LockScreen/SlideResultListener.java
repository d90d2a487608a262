package com.eldevan.glauncher.LockScreen;

/**
 * Told by TouchListener whether a finished swipe unlocked the screen.
 */
public interface SlideResultListener {
	/**
	 * false means the swipe ended without unlocking and the screen stays locked.
	 */
	void onUnlockResult(boolean unlocked);
}
