package com.eldevan.glauncher.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A button that keeps reporting to its ItemSelectListener at a fixed interval while it is held
 * down (after the long-press delay). The listener gets the button, the time held in ms and the
 * repeat count. A short tap stays an ordinary click.
 */
public class RepeatButton extends Button {

	private ItemSelectListener repeatListener;
	private long interval = 500;
	private long startTime;
	private int repeatCount;

	/**
	 * Reports once at once, then re-posts itself every interval ms for as long as the view stays
	 * pressed. A release also removes it in onTouchEvent.
	 */
	private final Runnable repeater = new Runnable() {
		@Override
		public void run() {
			report();
			if (isPressed()) {
				postDelayed(this, interval);
			}
		}
	};

	public RepeatButton(Context context) {
		super(context);
		setLongClickable(true);
	}

	public RepeatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(true);
	}

	public RepeatButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLongClickable(true);
	}

	/**
	 * Sets the listener called while the button is held, every interval ms.
	 */
	public void setRepeatListener(ItemSelectListener listener, long interval) {
		this.repeatListener = listener;
		// The interval is the postDelayed delay between reports, so 0 reports again on the next
		// looper pass.
		this.interval = interval;
	}

	/**
	 * Super is not called, so no OnLongClickListener runs. Returning true consumes the long press,
	 * so the release after a hold is not also a click. The count restarts at 0 for each hold.
	 */
	@Override
	public boolean performLongClick() {
		startTime = SystemClock.elapsedRealtime();
		repeatCount = 0;
		post(repeater);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// CANCEL ends a hold like UP does. The super call after this still updates the pressed
		// state.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(repeater);
			startTime = 0;
		}
		return super.onTouchEvent(event);
	}

	private void report() {
		if (repeatListener != null) {
			repeatListener.onItemSelected(this, SystemClock.elapsedRealtime() - startTime, repeatCount++);
		}
	}
}
