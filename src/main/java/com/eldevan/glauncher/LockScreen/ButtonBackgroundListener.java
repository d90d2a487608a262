package com.eldevan.glauncher.LockScreen;

/**
 * Told by TouchListener when a touch ends, so the pressed panel backgrounds can be cleared.
 */
public interface ButtonBackgroundListener {
	void clearBackgrounds();
}
