package com.eldevan.glauncher.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that delivers ScrollLayout's delayed page-change notice.
 */
class ScrollHandler extends Handler
{
	/**
	 * Held weakly so a queued message does not keep a removed layout alive; a collected layout
	 * makes the message a no-op.
	 */
	private WeakReference<ScrollLayout> layoutRef = null;

	public ScrollHandler(ScrollLayout scrollLayout)
	{
		super();
		layoutRef = new WeakReference<ScrollLayout>(scrollLayout);
	}

	@Override
	public void handleMessage(Message msg)
	{
		ScrollLayout scrollLayout = layoutRef.get();
		if (scrollLayout == null)
		{
			return;
		}

		super.handleMessage(msg);
		switch (msg.what)
		{
		// Message 0 is posted by snapToScreen after the scroll duration. It reports lastScreen and
		// currentScreen as they stand at delivery time.
		case 0:
            if(scrollLayout.pageListener != null){
            	scrollLayout.pageListener.onPageChanged(scrollLayout.lastScreen, scrollLayout.currentScreen);
            }
			break;
		default:
			break;
		}
	}
}
