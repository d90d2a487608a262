/*
 * Horizontal pager that lays its children side by side, each one page wide, and scrolls between
 * them by touch. Dragging moves the content directly, with resistance past the first and last
 * page. On release, velocity or the nearest page picks a target, and snapToScreen animates there
 * with a Scroller that computeScroll steps each frame. After the animation time a ScrollHandler
 * message tells pageListener the old and new page. onMeasure rescrolls to currentScreen, so page
 * state survives re-measuring.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup
{
	/**
	 * records the screen the layout was on before the last snap
	 */
	int lastScreen = 0;
	/**
	 * Index of the page being shown or being snapped to; it starts at initialScreen, so the second
	 * child is shown first.
	 */
	int currentScreen;
	private int initialScreen = 1;
	PageChangeListener pageListener;
	int defaultScreen = -2;
	/**
	 * Zero means no drag is in progress; it is set on the first move and cleared on up or cancel.
	 */
	float dragStartX = 0;

	private Scroller scroller;
	private VelocityTracker velocityTracker;

	private int touchSlop;
	private float lastTouchX;
	private float lastTouchY;

	/**
	 * Zero means idle and one means a horizontal drag or an unfinished scroll; any nonzero value
	 * makes the layout take over touch events from its children.
	 */
	private int touchState = 0;
	
	/**
	 * Created with the field initializer, so messages go to the looper of the thread that builds
	 * the view.
	 */
	private ScrollHandler scrollHandler = new ScrollHandler(this);
	private int pendingScreen = 0;

	public ScrollLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentScreen = initialScreen;

		// The platform's minimum movement before a touch counts as a drag, scaled for the screen's
		// density.
		this.touchSlop = ViewConfiguration.get(getContext())
				.getScaledTouchSlop();
	}

	public void snapToNearestScreen()
	{
		int screenWidth = getWidth();
		// Adding half a width rounds to the closest page, for example width 480 and scrollX 700
		// gives 940/480 = 1, while scrollX 730 gives 2. The view must have a nonzero width when
		// this is called.
		int whichScreen = (getScrollX() + (screenWidth / 2)) / screenWidth;

		snapToScreen(whichScreen);
	}

	public void snapToScreen(int whichScreen)
	{
		// Clamps to a real page, so with 3 children 5 becomes 2 and -1 becomes 0; with no children
		// the result is 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// If already aligned, nothing happens and no page-change message is sent.
		if (getScrollX() != (getWidth() * whichScreen))
		{
			final int delta = getWidth() * whichScreen - getScrollX();
			// The 355 ms duration matches the message delay below, so listeners hear about the
			// change when the motion ends.
			scroller.startScroll(getScrollX(), 0, delta, 0, 355);
			invalidate();
			// lastScreen must be saved before currentScreen is overwritten, because the handler
			// reports both.
			lastScreen = currentScreen;
			currentScreen = whichScreen;
			// Dropping an earlier pending notice means rapid snaps report only the final change.
			scrollHandler.removeMessages(0);
			scrollHandler.sendEmptyMessageDelayed(0, 355);
		}
	}

	@Override
	public void computeScroll()
	{
		// Called during drawing; while the scroller is active, each frame applies its position and
		// asks for another frame until it finishes.
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			int oldScreen = currentScreen;
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent)
	{
		final int action = motionEvent.getAction();
		// Once a drag has started, every move is taken without checking the slop again.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0))
		{
			return true;
		}
		float x = motionEvent.getX();
		float y = motionEvent.getY();
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			this.lastTouchX = x;
			this.lastTouchY = y;
			// A touch that lands during an unfinished scroll takes over the gesture at once, so
			// the user can catch a moving page.
			this.touchState = (this.scroller.isFinished() ? 0 : 1);
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal distance from the down point counts toward starting a drag.
			int xDiff = (int) Math.abs(this.lastTouchX - x);
			if (xDiff > this.touchSlop)
			{
				this.touchState = 1;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.touchState = 0;
			break;
		default:
			break;
		}

		// Returning true takes the gesture away from the children and sends the rest of it to
		// onTouchEvent.
		return this.touchState != 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Children are placed left to right at their measured widths. GONE children take no space.
		// Because onMeasure gives each child the layout's exact width, page i starts at i times
		// the width, which is what the snap math assumes.
		int childLeft = 0;
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++)
		{
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE)
			{
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Exact size is required because the measured width is used as the page width for
		// scrolling.
		if (widthMode != MeasureSpec.EXACTLY)
		{
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY)
		{
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		// The children are given the same width and height as the scrollLayout
		final int count = getChildCount();
		for (int i = 0; i < count; i++)
		{
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		System.out.println("moving to screen " + currentScreen);
		// Each measure realigns the scroll to the current page, for example page 1 at width 480
		// gives scrollX 480, so a size change does not leave the view between pages.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		// The tracker is obtained on demand and recycled on up or cancel, so each gesture starts
		// with fresh velocity data.
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MASK:
			if (scroller != null)
			{
				if (!scroller.isFinished())
				{
					scroller.abortAnimation();
				}
			}
			lastTouchX = x;
			// A new touch cancels a pending page-change notice from the previous snap.
			scrollHandler.removeMessages(0);
			break;
		case MotionEvent.ACTION_MOVE:
			
			// Moving the finger left gives a positive delta and scrolls toward later pages;
			// lastTouchX is updated so each move applies only its own step.
			int deltaX = (int) (lastTouchX - x); 	
			lastTouchX = x;
			
			if (dragStartX == 0)
			{
				dragStartX = event.getX();
			}
			
			// resist dragging past the first or last screen
			if ((currentScreen == 0 && deltaX < 0) || (currentScreen == getChildCount() - 1 && deltaX > 0))
			{
				scrollBy((int) (deltaX / 3), 0);
			}
			else
			{
				scrollBy((int) deltaX, 0);
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			dragStartX = 0;
			// A cancelled gesture just settles on whichever page is closest.
			snapToNearestScreen();
			if (velocityTracker != null)
			{
				velocityTracker.recycle();
				velocityTracker = null;
			}
			touchState = 0;
			break;
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			dragStartX = 0;
			VelocityTracker localVelocityTracker = this.velocityTracker;
			// Units of 1000 give velocity in pixels per second.
			localVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) localVelocityTracker.getXVelocity();

			// Positive velocity means the finger moved right, which moves back one page. For
			// example, 800 px/s on page 2 snaps to page 1. Speeds between -300 and 300 fall
			// through to the nearest page.
			if (velocityX > 300 && currentScreen > 0)
			{
				Log.i("ScrollLayout", "snap left");
				snapToScreen(currentScreen - 1);
			}
			else if (velocityX < -300
					&& currentScreen < getChildCount() - 1)
			{
				Log.i("ScrollLayout", "snap right");
				snapToScreen(currentScreen + 1);
			}
			else
			{
				snapToNearestScreen();
			}

			if (velocityTracker != null)
			{
				velocityTracker.recycle();
				velocityTracker = null;
			}

			touchState = 0;

			break;
		}

		// The event is always consumed, so this view keeps receiving the rest of the gesture.
		return true;
	}

}
