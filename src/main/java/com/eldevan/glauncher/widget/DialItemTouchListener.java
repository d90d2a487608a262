package com.eldevan.glauncher.widget;

import android.view.MotionEvent;
import android.view.View;

import com.eldevan.glauncher.R;

/**
 * Gives touch feedback on a dial row by switching the backgrounds of its call area and action area
 * between pressed and normal drawables. The call icon and the contact call view share callLayout;
 * the contact text view drives actionLayout.
 */
class DialItemTouchListener implements View.OnTouchListener {
	final DialHeadViewItem item;

	DialItemTouchListener(DialHeadViewItem item) {
		this.item = item;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// CANCEL is grouped with UP so the pressed look is also cleared when the gesture is
		// aborted, for example when a parent list takes over the scroll.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (v.getId() == R.id.icon_call || v.getId() == R.id.contact_call) {
				item.callLayout
						.setBackgroundResource(R.drawable.input_control_normal);
			} else if (v.getId() == R.id.contact_text) {
				item.actionLayout
						.setBackgroundResource(R.drawable.input_control_normal);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (v.getId() == R.id.icon_call || v.getId() == R.id.contact_call) {
				item.callLayout
						.setBackgroundResource(R.drawable.input_control_press);
			} else if (v.getId() == R.id.contact_text) {
				item.actionLayout
						.setBackgroundResource(R.drawable.input_control_press);
			}
			break;
		}

		// Returning false leaves the event unconsumed, so click handling on the same view still
		// runs.
		return false;
	}
}
