/*
 * A ViewGroup that divides its padded area into a countX by countY grid and places each child by
 * cell and span. Its only direct child is a ShortcutAndWidgetContainer. onMeasure derives the cell
 * size and passes it to the container, and onLayout fills the padded area with it. Add, remove and
 * lookup all go through the container's children and their LayoutParams. The view also draws a
 * folder leave-behind circle and drag outlines, and turns a tap on a free cell into
 * Launcher.onEmptyCellClick.
 */
package com.eldevan.glauncher;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eldevan.glauncher.widget.BubbleTextView;
import com.eldevan.glauncher.widget.ShortcutAndWidgetContainer;

import java.util.HashMap;

/**
 * One page (or the hotseat): a grid of countX by countY cells whose views live in a
 * ShortcutAndWidgetContainer. A tap on an empty cell is handed to the Launcher.
 */
public class CellLayout extends ViewGroup {

    private int mCountX;
    private int mCountY;
    /**
     * Cell size in pixels, set by onMeasure. It stays 0 before the first measure, and a tap is
     * ignored until then.
     */
    private int mCellWidth;
    private int mCellHeight;
    /** The page index, or -1 for the hotseat. */
    long screen;
    /** -100 for a page, -101 for the hotseat. */
    long container = -100;

    private final ShortcutAndWidgetContainer mShortcutsAndWidgets;

    /**
     * Four drag outline slots. onDraw paints a slot only while its alpha is above 0 and its rect's
     * left is at least 0, so the -1 rects set in the constructor draw nothing.
     */
    final float[] mDragOutlineAlphas = new float[4];
    final Rect[] mDragOutlines = new Rect[4];
    final HashMap<LayoutParams, Animator> mReorderAnimators = new HashMap<LayoutParams, Animator>();

    private final int[] mFolderLeaveBehindCell = { -1, -1 };
    private BubbleTextView mPressedOrFocusedIcon;
    private final Paint mLeaveBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this the leave-behind and the outlines
        // would never paint.
        setWillNotDraw(false);
        for (int i = 0; i < mDragOutlines.length; i++) {
            mDragOutlines[i] = new Rect(-1, -1, -1, -1);
        }
        mLeaveBehindPaint.setColor(0x40ffffff);
        mCountX = 1;
        mCountY = 1;
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(mShortcutsAndWidgets);
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // Cell sizes come from onMeasure, so a new grid only takes effect after the layout pass
        // this requests.
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    public long getScreen() {
        return screen;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /** Adds the view at its cell; false when the cell is outside the grid or taken. */
    public boolean addViewToCellLayout(View child, int cellX, int cellY, int spanX, int spanY) {
        // The span must fit inside the grid. With countX 4, cellX 3 and spanX 2 the right edge is
        // 5, past 4, so the add is refused.
        if (cellX < 0 || cellY < 0 || cellX + spanX > mCountX || cellY + spanY > mCountY) {
            return false;
        }
        // Every cell the span would cover is checked, so a view overlapping any part of another is
        // refused, not just one starting on the same cell.
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (getChildAt(x, y) != null) {
                    return false;
                }
            }
        }
        LayoutParams lp = new LayoutParams(cellX, cellY, spanX, spanY);
        mShortcutsAndWidgets.addView(child, lp);
        return true;
    }

    public void removeViewInLayout(View view) {
        mShortcutsAndWidgets.removeView(view);
    }

    public void removeAllCells() {
        mShortcutsAndWidgets.removeAllViews();
    }

    /** The view covering the cell, or null. */
    public View getChildAt(int x, int y) {
        // A linear scan over all children with no occupancy table, so findFirstVacantCell costs
        // cells times children.
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A view covers its whole span: cellX 1 with cellHSpan 2 answers for x 1 and 2, not 3.
            if (x >= lp.cellX && x < lp.cellX + lp.cellHSpan
                    && y >= lp.cellY && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    public boolean isOccupied(int x, int y) {
        return getChildAt(x, y) != null;
    }

    /** The first free cell in reading order, or null when the page is full. */
    public int[] findFirstVacantCell() {
        // Rows are the outer loop, so the first free cell is the leftmost one in the topmost row
        // that has any.
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                if (!isOccupied(x, y)) {
                    return new int[] { x, y };
                }
            }
        }
        return null;
    }

    public void setFolderLeaveBehindCell(int x, int y) {
        mFolderLeaveBehindCell[0] = x;
        mFolderLeaveBehindCell[1] = y;
        invalidate();
    }

    public void clearFolderLeaveBehind() {
        mFolderLeaveBehindCell[0] = -1;
        mFolderLeaveBehindCell[1] = -1;
        invalidate();
    }

    public void setPressedOrFocusedIcon(BubbleTextView icon) {
        mPressedOrFocusedIcon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFolderLeaveBehindCell[0] >= 0) {
            // Centre of the cell, measured from this view's left and top edge. Cell (1, 0) with
            // 100 by 120 cells gives (150, 60) and a radius of 33.3.
            float cx = (mFolderLeaveBehindCell[0] + 0.5f) * mCellWidth;
            float cy = (mFolderLeaveBehindCell[1] + 0.5f) * mCellHeight;
            canvas.drawCircle(cx, cy, Math.min(mCellWidth, mCellHeight) / 3f, mLeaveBehindPaint);
        }
        for (int i = 0; i < mDragOutlines.length; i++) {
            if (mDragOutlineAlphas[i] > 0 && mDragOutlines[i].left >= 0) {
                // Slot alpha 0 to 1 becomes a paint alpha of 0 to 255. It is then reset to 0x40
                // because the same paint also draws the leave-behind.
                mLeaveBehindPaint.setAlpha((int) (mDragOutlineAlphas[i] * 255));
                canvas.drawRect(mDragOutlines[i], mLeaveBehindPaint);
                mLeaveBehindPaint.setAlpha(0x40);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Returning true on down is what makes the matching up reach this method.
                return true;
            case MotionEvent.ACTION_UP:
                if (mCellWidth > 0 && mCellHeight > 0) {
                    // floor keeps taps in the left padding negative. With padding 10, cell 100 and
                    // a down at x 5, (5 - 10) / 100 is -0.05, which floors to -1 and is rejected,
                    // where an int cast would give cell 0.
                    int x = (int) Math.floor((mDownX - getPaddingLeft()) / mCellWidth);
                    int y = (int) Math.floor((mDownY - getPaddingTop()) / mCellHeight);
                    // Only free cells inside the grid count, and only when the context is a
                    // Launcher.
                    if (x >= 0 && y >= 0 && x < mCountX && y < mCountY && !isOccupied(x, y)
                            && getContext() instanceof Launcher) {
                        ((Launcher) getContext()).onEmptyCellClick(this, x, y);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: 1000 wide with 20 padding on each side and countX
        // 4 gives cells of 240. Math.max keeps a zero count from dividing by zero.
        mCellWidth = (width - getPaddingLeft() - getPaddingRight()) / Math.max(1, mCountX);
        mCellHeight = (height - getPaddingTop() - getPaddingBottom()) / Math.max(1, mCountY);
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight);
        mShortcutsAndWidgets.measure(
                MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    /** The cell and span of one view in the grid. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;
        /**
         * While true, setup replaces width and height with the span's size; false keeps whatever
         * size was set.
         */
        public boolean isLockedToGrid = true;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public void setup(int cellWidth, int cellHeight) {
            if (isLockedToGrid) {
                // Span times cell size, less the margins: cellHSpan 2 at 240 with left and right
                // margins of 6 gives 468.
                width = cellHSpan * cellWidth - leftMargin - rightMargin;
                height = cellVSpan * cellHeight - topMargin - bottomMargin;
            }
        }
    }
}
