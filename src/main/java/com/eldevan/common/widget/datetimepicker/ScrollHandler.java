/*
 * Drives a WheelView's scroll animation one message at a time. Each message advances the wheel's
 * Scroller, applies the movement since the last step to the wheel, and posts itself again until
 * the Scroller finishes.
 */
package com.eldevan.common.widget.datetimepicker;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final WheelView wheel;
    ScrollHandler(WheelView wheel) {
		this.wheel=wheel;
	}
	@Override
    public void handleMessage(Message msg) {
    	wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();
        // The step is the previous position minus the current one; e.g. last 120 and now 100 gives
        // +20 to doScroll.
        int delta = wheel.lastScrollY - currY;
        wheel.lastScrollY = currY;
        if (delta != 0) {
        	wheel.doScroll(delta);
        }
        
        // scrolling is not finished when it comes to final Y
        // so, finish it manually 
        if (Math.abs(currY - wheel.scroller.getFinalY()) < wheel.scrollThreshold) {
            currY = wheel.scroller.getFinalY();
            wheel.scroller.forceFinished(true);
        }
        // Message 0 (a fling or scroll) ends by starting the snap animation, and message 1 (the
        // snap) ends by finishing the scroll and notifying listeners.
        if (!wheel.scroller.isFinished()) {
            wheel.scrollHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheel.startScrollAnimation();
        } else {
            wheel.onScrollFinished();
        }
    }

}
