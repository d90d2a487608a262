/*
 * Holds a one-row CellLayout for the hotseat cells and a GridView of page dots fed by
 * PageIndicatorAdapter. onFinishInflate finds and wires both views, so the other methods work only
 * after inflation. The Launcher sets the dot count whenever binding finishes or a shortcut may
 * have added a page.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * The bottom bar: one row of hotseat cells and the page dots of the workspace.
 */
public class Hotseat extends LinearLayout {

    private CellLayout mContent;
    private GridView mIndicator;
    private PageIndicatorAdapter mAdapter;

    public Hotseat(Context context) {
        this(context, null);
    }

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = (CellLayout) findViewById(R.id.layout);
        // Container -101 is what Launcher.layoutOf uses to send items here.
        // Launcher.onEmptyCellClick opens the add menu only for container -100, so empty hotseat
        // cells get no menu.
        mContent.container = -101;
        mContent.screen = -1;
        mIndicator = (GridView) findViewById(R.id.paged_view_indicator);
        mAdapter = new PageIndicatorAdapter(this, getContext());
        mIndicator.setAdapter(mAdapter);
    }

    /**
     * The hotseat is cellCount columns by a single row.
     */
    void setGridSize(int cellCount) {
        mContent.setGridSize(cellCount, 1);
    }

    public CellLayout getLayout() {
        return mContent;
    }

    void setPageCount(int count) {
        mAdapter.setPageCount(count);
        // The column count never drops below 1, even with no pages. The dot grid is as wide as the
        // pages times the dimen: with 3 pages and a 20px cell it is 60px, and with 0 pages it is
        // 0.
        mIndicator.setNumColumns(Math.max(1, count));
        mIndicator.getLayoutParams().width = count * getResources().getDimensionPixelSize(
                R.dimen.page_indicator_cell_size);
        mIndicator.requestLayout();
        // The adapter's page state changed, so its views must be rebuilt. requestLayout above
        // applies the new width.
        mAdapter.notifyDataSetChanged();
    }

    void setCurrentPage(int page) {
        mAdapter.setCurrentPage(page);
        mAdapter.notifyDataSetChanged();
    }
}
