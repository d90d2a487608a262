/*
 * Holds the home screen pages as child CellLayouts. setup must run first so that new pages get the
 * grid size and the hotseat receives the page count and current page. ensurePage adds pages on
 * demand, and page switches are passed on to the hotseat.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.eldevan.glauncher.widget.PagedView;

/**
 * The pages of the home screen, one CellLayout each, with the grid of the current mode. Page
 * switches are shown by the hotseat's page dots.
 */
public class Workspace extends PagedView {

    private int mCellCountX = 1;
    private int mCellCountY = 1;
    private Hotseat mHotseat;

    public Workspace(Context context) {
        this(context, null);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(Hotseat hotseat, int cellCountX, int cellCountY) {
        mHotseat = hotseat;
        mCellCountX = cellCountX;
        mCellCountY = cellCountY;
    }

    /** Makes sure pages 0..screen exist. */
    CellLayout ensurePage(int screen) {
        // Appends pages until index screen exists, giving each page its own index: with two pages
        // and screen 4, pages 2, 3 and 4 are added.
        while (getChildCount() <= screen) {
            CellLayout page = new CellLayout(getContext());
            page.setGridSize(mCellCountX, mCellCountY);
            page.screen = getChildCount();
            // -100 is the same container value that FavoritesLoader uses by default for items
            // outside a folder.
            page.container = -100;
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mHotseat != null) {
            // The page dots are recounted on every call, even when no page was added.
            mHotseat.setPageCount(getChildCount());
        }
        return (CellLayout) getChildAt(screen);
    }

    public CellLayout getCurrentCellLayout() {
        // Returns null when there are no pages, rather than reading a child that does not exist.
        return getChildCount() == 0 ? null : (CellLayout) getChildAt(getCurrentPage());
    }

    public void removeAllPages() {
        removeAllViews();
        // Puts the current page back to 0 so it does not point past the new, empty page list.
        mCurrentPage = 0;
    }

    public void buildPageHardwareLayers() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayerType(View.LAYER_TYPE_HARDWARE, null);
            getChildAt(i).buildLayer();
        }
    }

    @Override
    protected void onPageSwitched(int page) {
        if (mHotseat != null) {
            mHotseat.setCurrentPage(page);
        }
    }
}
