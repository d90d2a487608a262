/*
 * Measures and places the cell views of a grid. setCellDimensions stores the pixel size of one
 * cell. onMeasure has each child's CellLayout.LayoutParams work out its width and height from that
 * size, then measures the child to exactly that size. onLayout places each child at its cell
 * column and row times the cell size, plus its margins. Both passes read the stored sizes, which
 * start at zero.
 */
package com.eldevan.glauncher.widget;

import com.eldevan.glauncher.CellLayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the cell views of a CellLayout and places each at its cell.
 */
public class ShortcutAndWidgetContainer extends ViewGroup {

    private int mCellWidth;
    private int mCellHeight;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    public void setCellDimensions(int cellWidth, int cellHeight) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child must carry CellLayout.LayoutParams; any other kind makes this cast throw
            // ClassCastException.
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            lp.setup(mCellWidth, mCellHeight);
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        // The container takes whatever size the parent offers, whatever its children need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Example: cellX 2, mCellWidth 100 and leftMargin 8 give left 208.
            int left = lp.cellX * mCellWidth + lp.leftMargin;
            int top = lp.cellY * mCellHeight + lp.topMargin;
            child.layout(left, top, left + lp.width, top + lp.height);
        }
    }
}
