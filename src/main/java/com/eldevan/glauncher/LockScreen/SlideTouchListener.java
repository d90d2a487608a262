package com.eldevan.glauncher.LockScreen;

import android.view.MotionEvent;
import android.view.View;

import com.eldevan.glauncher.R;

/**
 * A touch down on a panel picks what the swipe up opens: the left panel the phone, the middle
 * panel the messages, the right (or bottom) panel a plain unlock. The event is not consumed, so the
 * enclosing TouchListener tracks the swipe.
 */
class SlideTouchListener implements View.OnTouchListener {
	final MyLockScreenActivity activity;

	SlideTouchListener(MyLockScreenActivity act) {
		activity = act;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// All three flags are cleared first, so each touch down sets exactly one of them,
			// whatever an earlier swipe left behind.
			MyLockScreenActivity.hasPhoneCall = false;
			MyLockScreenActivity.hasNewMessage = false;
			MyLockScreenActivity.isSwipeAllowed = false;
			int id = view.getId();
			if (id == R.id.left_layout) {
				MyLockScreenActivity.hasPhoneCall = true;
			} else if (id == R.id.middle_layout) {
				MyLockScreenActivity.hasNewMessage = true;
			} else {
				MyLockScreenActivity.isSwipeAllowed = true;
			}
			view.setBackgroundResource(R.drawable.ls_panel_pressed);
			activity.vibrate2();
		}
		// Not consuming the touch lets the enclosing TouchListener see the whole swipe.
		return false;
	}
}
