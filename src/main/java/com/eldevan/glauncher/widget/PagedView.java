/*
 * Lays its children out as full-size pages in a row and scrolls between them. A drag moves the
 * content directly through onInterceptTouchEvent and onTouchEvent; on release snapToPage animates
 * to a page through the Scroller, and computeScroll applies each animation step. setCurrentPage
 * jumps without animation. mCurrentPage is the shared state that layout, snapping, saving and
 * restoring all use, and subclasses learn of page changes through onPageSwitched. While the user
 * drags, the scroll indicator is shown; a delayed task and a fade handle it after the drag.
 */
package com.eldevan.glauncher.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, one page the width of the view; a swipe or setCurrentPage switches pages.
 * The scroll indicator shows while scrolling and is hidden again after it.
 */
public class PagedView extends ViewGroup {

    /**
     * Duration of a snap animation in milliseconds.
     */
    private static final int SNAP_DURATION = 355;
    /**
     * Horizontal speed in pixels per second above which a release counts as a fling.
     */
    private static final int MIN_FLING_VELOCITY = 300;
    /**
     * Used both as the fade length and as the delay before the hide task runs.
     */
    private static final int INDICATOR_HIDE_DELAY = 650;

    protected int mCurrentPage;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    private final int mTouchSlop;

    /** The bar that shows the scroll position; may be null. */
    View mScrollIndicator;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public void setCurrentPage(int page) {
        // A running snap is stopped first so it cannot move the view away from the new page.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (getChildCount() == 0) {
            return;
        }
        // Out-of-range pages are clamped, e.g. page 7 with 3 pages becomes 2 and scrolls to 2 ×
        // width.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(mCurrentPage * getWidth(), 0);
        onPageSwitched(mCurrentPage);
        invalidate();
    }

    public void snapToPage(int page) {
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        // Scrolls from wherever the drag left off, e.g. width 720, scrollX 900, page 2 gives a
        // delta of 540.
        int delta = page * getWidth() - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0, SNAP_DURATION);
        boolean changed = page != mCurrentPage;
        mCurrentPage = page;
        // Listeners hear only real changes, not a snap back to the same page.
        if (changed) {
            onPageSwitched(page);
        }
        invalidate();
        hideScrollingIndicator(false);
    }

    /** Called whenever the current page changes. */
    protected void onPageSwitched(int page) {
    }

    public void setScrollIndicator(View indicator) {
        mScrollIndicator = indicator;
    }

    public void hideScrollingIndicator(boolean immediately) {
        if (mScrollIndicator == null) {
            return;
        }
        if (immediately) {
            mScrollIndicator.setVisibility(View.INVISIBLE);
        } else {
            ObjectAnimator fade = ObjectAnimator.ofFloat(mScrollIndicator, "alpha", 0f);
            fade.setDuration(INDICATOR_HIDE_DELAY);
            fade.addListener(new ScrollIndicatorAnimListener(this));
            fade.start();
        }
    }

    private void showScrollingIndicator() {
        if (mScrollIndicator != null) {
            mScrollIndicator.setAlpha(1f);
            mScrollIndicator.setVisibility(View.VISIBLE);
            // Removing and reposting restarts the delay, so the task runs 650 ms after the latest
            // move.
            removeCallbacks(mHideIndicator);
            postDelayed(mHideIndicator, INDICATOR_HIDE_DELAY);
        }
    }

    private final Runnable mHideIndicator = new HideIndicatorTask(this);

    @Override
    public void computeScroll() {
        // Returns true while the snap animation is running; each frame scrolls one step and asks
        // for the next.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i × width to (i + 1) × width, so page n shows when scrollX is n ×
            // width.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // After a size change the scroll is rebuilt from mCurrentPage, but not during a snap,
        // which would then jump.
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch landing during a snap is taken as a drag at once, so the page can be
                // caught mid-animation.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement past the touch slop makes this view take over the gesture from its
                // children.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                // A finger moving left gives a positive dx and scrolls toward the next page.
                int dx = (int) (mLastX - x);
                mLastX = x;
                scrollBy(dx, 0);
                showScrollingIndicator();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Velocity is in pixels per second; positive means the finger moved right.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                float moved = ev.getX() - mDownX;
                int page = mCurrentPage;
                // A fast right swipe or a drag past half the width goes back, e.g. width 720 and
                // moved 400 over 360 gives the previous page; snapToPage clamps -1 to 0.
                if (velocity > MIN_FLING_VELOCITY || moved > getWidth() / 2) {
                    page = mCurrentPage - 1;
                } else if (velocity < -MIN_FLING_VELOCITY || moved < -getWidth() / 2) {
                    page = mCurrentPage + 1;
                }
                snapToPage(page);
                releaseTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns to the page it started on.
                snapToPage(mCurrentPage);
                releaseTracker();
                break;
        }
        return true;
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mDragging = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = mCurrentPage;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // -1 means no page was saved; the restored page is shown by the next layout pass that
        // reports a change.
        if (saved.currentPage != -1) {
            mCurrentPage = saved.currentPage;
        }
    }

    /** The current page, kept across a configuration change. */
    public static class SavedState extends BaseSavedState {
        int currentPage = -1;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The page is written after the superclass state, matching the read order in the
            // Parcel constructor.
            super.writeToParcel(out, flags);
            out.writeInt(currentPage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
