package com.eldevan.glauncher.LockScreen;

/**
 * Listener interface for callback while user slides the button.
 * 
 */
public interface SwipeCallback {
	
	/**
	 * swipedUp is true only while a counted touch has moved more than 20 px up; delta is the
	 * upward displacement in pixels.
	 */
	void onSlide(boolean swipedUp, float delta);
}
