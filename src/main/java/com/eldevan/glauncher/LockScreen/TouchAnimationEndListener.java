/*
 * Ends a successful swipe: after TouchListener's 300 ms upward slide finishes, it reports an
 * unlock by calling callback1.onUnlockResult(true).
 */
package com.eldevan.glauncher.LockScreen;

import android.view.animation.Animation;

class TouchAnimationEndListener implements Animation.AnimationListener {

	final TouchListener touchListener;

	TouchAnimationEndListener(TouchListener touchlistener) {
		touchListener = touchlistener;
	}

	public void onAnimationEnd(Animation animation) {
		touchListener.callback1.onUnlockResult(true);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
