/*
 * Binds a list of SimItem entries to chooser rows that each show an icon, a label and a radio
 * button. setItems swaps the list and refreshes the view, while getView inflates a row layout
 * once, caches its child views in an ItemViewHolder tag, and rebinds the data on every call.
 */
package com.eldevan.glauncher.settings;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldevan.glauncher.R;

import java.util.ArrayList;

public class SettingsListAdapter extends BaseAdapter {
    final AppChooserDialog dialog;
    
    protected ArrayList<SimItem> items;
    private Context context;
    private int textSize;

    public SettingsListAdapter(AppChooserDialog dialog, Context c, int textSize) {
        super();
        this.dialog = dialog;
        this.context = c;
        this.textSize = textSize;
    }

    /**
     * The list is kept by reference, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setItems(ArrayList<SimItem> details) {
        items = details;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // setItems must run before the list is shown, since items starts null and this call would
        // throw.
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * One holder field is reused by every getView call; it only points at the row currently being
     * bound.
     */
    private ItemViewHolder viewHolder = null;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Requires context to be an Activity, or this cast throws.
            view = ((Activity) context).getLayoutInflater().inflate(2130903045, null);
            
            viewHolder = new ItemViewHolder(this);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.sim_icon);
            viewHolder.titleView = (TextView)view.findViewById(R.id.sim_item_label);
            viewHolder.radioView = (RadioButton)view.findViewById(R.id.sim_radio_btn);
            view.setTag(viewHolder);
        } 
        else {
            viewHolder = (ItemViewHolder)view.getTag();
        }

        viewHolder.iconView.setImageDrawable(items.get(position).icon);
        viewHolder.titleView.setText(items.get(position).label);
        // textSize is applied as raw pixels, not scaled units.
        viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        viewHolder.radioView.setClickable(false);

        return view;
    }
}
