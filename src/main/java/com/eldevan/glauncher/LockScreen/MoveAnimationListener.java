package com.eldevan.glauncher.LockScreen;

import android.view.animation.Animation;

/**
 * Drag-hold animation of TouchListener; nothing happens at its ends, the next move replaces it.
 */
class MoveAnimationListener implements Animation.AnimationListener {
	final TouchListener touchListener;

	MoveAnimationListener(TouchListener touchlistener) {
		touchListener = touchlistener;
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
