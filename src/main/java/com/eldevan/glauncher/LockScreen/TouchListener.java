package com.eldevan.glauncher.LockScreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class TouchListener extends RelativeLayout {
	Context context;
	SlideResultListener callback1;
	ButtonBackgroundListener callback2;
	SwipeCallback callback3;

	float downY = 0; // Y-position when touch down
	float moveDelta = 0; // Y-displacement for swipe, pulling up is positive.
	float swipeDistance = 0; // Swipe distance from down to up event
	static Display screenDisplay = null; // Screen display

	public static int screenHeight = 0; // Screen height

	// isPressed: the current touch started while a swipe was allowed.
	// isReleased: cleared on such a touch down, set again when the touch ends.
	private boolean isPressed = false;
	private boolean isReleased = true;
	private int swipeThreshold = 200; // Threshold swipe distance for unlock

	public TouchListener(Context context) {
		super(context, null);
	}

	/**
	 * Constructor, common used.
	 * 
	 * @param context The context of layout.
	 * @param attrs The attributes inflate from xml.
	 */
	public TouchListener(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor when style is given.
	 * 
	 * @param context The context of layout.
	 * @param attrs The attributes inflate from xml.
	 * @param defStyle The Style with specification.
	 */
	public TouchListener(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initDisplay() {
		screenDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		screenHeight = screenDisplay.getHeight();
		// An unlock needs an upward swipe longer than one fifth of the screen height, e.g. 384 px
		// on a 1920 px screen; the default of 200 applies until setCallbacks runs.
		swipeThreshold = screenHeight / 5;
	}

	/**
	 * Set callbacks to listen on the results of sliding up action.
	 */
	public void setCallbacks(SlideResultListener callback1,
			ButtonBackgroundListener callback2, SwipeCallback callback3,
			Context context) {
		this.callback1 = callback1;
		this.callback2 = callback2;
		this.callback3 = callback3;
		// context must be an Activity; initDisplay casts it.
		this.context = context;

		initDisplay();
	}

	/**
	 * Override onTouchEvent() to response user action, include move, down, up,
	 * etc.
	 * 
	 * @param event Touch event.
	 * @return Returns whether the event is consumed in this layer.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float curY = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			getHeight();
			downY = curY;
			// Swiping counts only while a call or message is pending or swiping is allowed; any
			// other touch still returns true but never unlocks.
			if (MyLockScreenActivity.hasPhoneCall
					|| MyLockScreenActivity.hasNewMessage
					|| MyLockScreenActivity.isSwipeAllowed) {
				isPressed = true;
				if (isReleased) {
					isReleased = false;
				}
			} else {
				isPressed = false;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_HOVER_EXIT:
			isReleased = true;
			callback2.clearBackgrounds();
			// Positive when the finger moved up; measured from this touch down.
			swipeDistance = downY - curY;
			if (isPressed && swipeDistance > swipeThreshold) {
				// Slides the view from its current offset to its full height above, then reports
				// unlock when the animation ends.
				Animation upAnimation = new TranslateAnimation(0, 0,
						-moveDelta, -getHeight());
				upAnimation.setDuration(300);
				upAnimation.setFillAfter(true);
				upAnimation
						.setAnimationListener(new TouchAnimationEndListener(this));
				startAnimation(upAnimation);
			} else {
				callback3.onSlide(false, moveDelta);
				if (isPressed && moveDelta != 0) {
					// A downward drag is reset to zero so the return animation has no offset.
					if (swipeDistance < 0) {
						swipeDistance = 0;
						moveDelta = 0;
					}
					Animation downAnimation = new TranslateAnimation(0, 0,
							-moveDelta, 0);
					downAnimation.setFillBefore(true);
					downAnimation.setFillAfter(false);
					downAnimation
							.setAnimationListener(new BounceAnimationListener(this));
					startAnimation(downAnimation);
				}
				callback1.onUnlockResult(false);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			moveDelta = downY - curY;
			if (moveDelta > 20 && isPressed) {
				callback3.onSlide(true, moveDelta);
			} else {
				callback3.onSlide(false, moveDelta);
			}
			if (isPressed && moveDelta > 0) {
				Animation moveAnimation = new TranslateAnimation(0, 0,
						-moveDelta, 0);
				// The very long duration, together with fill before, holds the view at the drag
				// offset until the next move starts a new animation.
				moveAnimation.setDuration(100000);
				moveAnimation.setFillBefore(true);
				moveAnimation.setFillAfter(false);

				moveAnimation.setAnimationListener(new MoveAnimationListener(this));
				startAnimation(moveAnimation);
			}
			break;
		}
		return true;

	}
}
