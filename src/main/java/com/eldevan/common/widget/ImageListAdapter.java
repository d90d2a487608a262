/*
 * Renders DropDownPopup's parallel arrays as rows with a square icon and a label, reading the
 * inflater, row height and text size from that popup on each call. getCount follows the items
 * array, and getView indexes itemValues with the same position, so itemValues must be at least as
 * long as items. Rows are recycled through an ImageItemHolder stored as the view's tag.
 */
package com.eldevan.common.widget;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;

/**
 * Adapter for a list of icon-and-label rows; every size, the inflater and the data arrays come
 * from the shared DropDownPopup.
 */
class ImageListAdapter extends BaseAdapter {
    private ImageItemHolder holder;

    final DropDownPopup source;

    ImageListAdapter(DropDownPopup source) {
        super();
        this.source = source;
    }

    @Override
    public int getCount() {
        // A null items array gives an empty list.
        if (source.items != null)
            return source.items.length;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Needs items to be set, because there is no null check here.
        return source.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ImageItemHolder(this);
            convertView = source.inflater.inflate(LayoutIds.imageListItem, null);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.imageListItemIcon);
            holder.title = (TextView) convertView.findViewById(ViewIds.imageListItemText);
            // New rows get their size once and recycled rows keep it, so a later change to
            // itemHeight affects only newly inflated rows.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT, source.itemHeight));
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) holder.icon
                    .getLayoutParams();
            // The icon is a square as tall as the row.
            iconParams.height = source.itemHeight;
            iconParams.width = source.itemHeight;
            // itemSpacing is applied as the label's text size in pixels.
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    source.itemSpacing);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }

        // Icon and label are set on every call because a recycled row still shows its previous
        // item.
        holder.icon.setBackgroundResource(source.itemValues[position]);
        holder.title.setText(source.items[position]);
        return convertView;
    }

}
