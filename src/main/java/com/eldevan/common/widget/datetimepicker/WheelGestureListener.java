/*
 * Turns gestures on a WheelView into wheel movement. A down touch stops a running scroll, a drag
 * moves the wheel directly, and a fling starts a Scroller fling whose steps ScrollHandler then
 * applies. It works directly on WheelView's package-private fields.
 */
package com.eldevan.common.widget.datetimepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    /** Wheel view */
    final WheelView wheel;

    /**
     * Constructor
     */
     WheelGestureListener(WheelView wheelView) {
        wheel = wheelView;
    }

    @Override
	public boolean onDown(MotionEvent e) {
        if (wheel.isScrolling) {
        	wheel.scroller.forceFinished(true);
        	wheel.removeScrollMessages();
            return true;
        }
        return false;
    }

    @Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheel.markScrolling();
        // distanceY is the previous position minus the current one, so it is negated; dragging
        // down gives a positive delta.
        wheel.doScroll((int)-distanceY);
        return true;
    }

    @Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset;
        // A cyclic wheel gets a range of plus or minus Integer.MAX_VALUE so the fling never hits a
        // bound. Otherwise the fling is held between 0 and the total height of all items.
        int maxY = wheel.cyclic ? 0x7FFFFFFF : wheel.adapter.getItemsCount() * wheel.getItemHeight();
        int minY = wheel.cyclic ? -maxY : 0;
        // The velocity is negated and halved to slow the fling.
        wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheel.scheduleScroll(0);
        return true;
    }
}
