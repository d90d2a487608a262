/*
 * Feeds ListItem rows to a ListView for an ItemListDialog. setItems swaps the backing list and
 * triggers a refresh. getView inflates or recycles a row and picks the row background, the icon
 * drawable, the label text and the label gravity from the ListItem. It then forces each row to one
 * eighth of the display height, using the inflater and window supplied by the host dialog.
 */
package com.eldevan.common.widget;

import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;

/**
 * Binds ListItem rows for an ItemListDialog. Each row has an icon that may be empty and a label.
 * Row views are reused through the ViewHolder stored in each row's tag.
 */
public class ItemAdapter extends BaseAdapter {
	    protected ArrayList<ListItem> items;
	    private int textSize;
	    private ItemListDialog host;
	    /**
	     * A scratch field that getView overwrites on each call, so it only refers to the row being
	     * bound at that moment.
	     */
	    private ViewHolder holder=null;

	    public ItemAdapter(ItemListDialog host,int textSize) {
	      super();
	      this.host = host;
	      this.textSize=textSize;
	    }

	    /**
	     * Must run before the adapter is attached, because getCount calls size() on this list
	     * directly.
	     */
	    public void setItems(ArrayList<ListItem> items) {
	      this.items = items;
	      notifyDataSetChanged();
	    }

	    @Override
	    public int getCount() {
	      return items.size();
	    }

	    @Override
	    public Object getItem(int position) {
	      return items.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	      // The row id is just the position, so ids do not follow an item across setItems calls.
	      return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	      if (convertView == null) {
	          convertView = host.getLayoutInflater2().inflate(LayoutIds.list_item, null);
	          holder=new ViewHolder(this);
	          holder.icon = (ImageView) convertView.findViewById(ViewIds.item_icon);
	          holder.label = (TextView) convertView.findViewById(ViewIds.item_text);
	          convertView.setTag(holder);
	        } else
	    		holder=(ViewHolder)convertView.getTag();
	      	// getCode is used as the background resource of the whole row, and getIndex as the
	      	// icon's background resource.
	      	convertView.setBackgroundResource(items.get(position).getCode());
	      	holder.icon.setBackgroundResource(items.get(position).getIndex());
	      	// An icon with a drawable pushes the label to the left; with no drawable, the label is
	      	// centered across the row.
	      	if(holder.icon.getBackground()!=null){
	      		holder.label.setGravity(Gravity.LEFT);
	      		holder.icon.setVisibility(-1);
	      		holder.icon.setVisibility(View.VISIBLE);
	      	}
	      	else
	      		holder.label.setGravity(Gravity.CENTER);
	        // A resId of zero or less means there is no string resource, so the raw label string
	        // is shown instead.
	        if(items.get(position).getResId()<=0){
	          String s=items.get(position).getLabel();
	          holder.label.setText(s);
	        }
	        else
	        	holder.label.setText(items.get(position).getResId());
	        // A textSize of zero or less keeps the size from the row layout; a positive value is
	        // applied as raw pixels.
	        if(textSize>0)
	        	holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		    Display display = host.getWindow2().getWindowManager().getDefaultDisplay();
		    // Each row fills the width and is a fixed eighth of the display height whatever its
		    // content; e.g. a 1920 px tall display gives 240 px rows.
		    AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,display.getHeight()/8);
		    convertView.setLayoutParams(lp);
	      return convertView;
	    }

	  }
