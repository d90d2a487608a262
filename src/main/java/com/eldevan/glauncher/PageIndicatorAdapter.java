/*
 * Adapter for a page-indicator list that shows one fixed-size square cell per page. The cell at
 * the current page gets the cursor image and every other cell gets the normal image. Page count
 * and current page are plain fields set by the caller. getView inflates a cell once and then
 * reuses it through a holder kept in the view's tag.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class PageIndicatorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int pageCount;
    /**
     * Zero-based. A value outside 0 to pageCount - 1 leaves every cell showing the normal image.
     */
    private int currentPage = 0;
    private AbsListView.LayoutParams cellLayoutParams = null;
    private int cellSize;
    final Hotseat hotseat;

    public PageIndicatorAdapter(Hotseat hotseat, Context context) {
        super();
        this.hotseat = hotseat;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Side length in pixels. The same layout params object is shared by every inflated cell.
        cellSize = context.getResources().getDimensionPixelSize(
                R.dimen.page_indicator_cell_size);
        this.cellLayoutParams = new AbsListView.LayoutParams(cellSize, cellSize);
    }

    /**
     * Neither this setter nor setCurrentPage notifies observers, so the list shows new values only
     * after the caller triggers a refresh.
     */
    public void setPageCount(int count) {
        pageCount = count;
    }

    public void setCurrentPage(int index) {
        currentPage = index;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object getItem(int position) {
        // Cells carry no data object. Only position and currentPage decide what is drawn.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndicatorViewHolder holder;
        // A recycled view must carry an IndicatorViewHolder in its tag, as set below. The image is
        // reset on every call because a recycled cell may have drawn another page.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.page_indicator_item, null);
            convertView.setLayoutParams(cellLayoutParams);
            holder = new IndicatorViewHolder(this);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.page_indicator);
            convertView.setTag(holder);
        } else {
            holder = (IndicatorViewHolder) convertView.getTag();
        }
        if (position == currentPage) {
            holder.iconView.setImageResource(R.drawable.image_page_cursor);
        } else {
            holder.iconView.setImageResource(R.drawable.image_page_cursor_normal);
        }

        return convertView;
    }
}
