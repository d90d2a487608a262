/*
 * Restarts the bounce after a snap-back translate animation ends. It animates the TouchListener's
 * y property from -swipeDistance to 0 over 1500 ms with a bounce interpolator. For example, a
 * swipe distance of 150 px drops the view from y = -150 back to 0. Errors are printed and the
 * animation is skipped.
 */
package com.eldevan.glauncher.LockScreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;

class BounceAnimationListener implements Animation.AnimationListener {
	final TouchListener touchListener;

	BounceAnimationListener(TouchListener touchlistener) {
		touchListener = touchlistener;
	}

	@SuppressLint("NewApi")
	public void onAnimationEnd(Animation animation) {
		try {
			ObjectAnimator upToBottom = ObjectAnimator.ofFloat(touchListener, "y",
					new float[] { -touchListener.swipeDistance, 0f }).setDuration(1500);
			upToBottom.setInterpolator(new BounceInterpolator());
			AnimatorSet set;
			(set = new AnimatorSet()).play(upToBottom);
			set.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
