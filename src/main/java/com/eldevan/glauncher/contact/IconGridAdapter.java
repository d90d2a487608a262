/*
 * Fills the icon chooser grid with one image per head-icon resource id from ContactChooseIcon.
 * Each new cell is sized as a square from a third of the grid's current width, and cells are
 * reused through an IconGridHolder tag.
 */
package com.eldevan.glauncher.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldevan.account.ContactChooseIcon;
import com.eldevan.glauncher.R;

public class IconGridAdapter extends BaseAdapter {
	private Context context;
	private int[] iconIds = null;
	final ContactChooseIcon chooser;

	public IconGridAdapter(ContactChooseIcon chooser, Context context) {
	    this.chooser = chooser;
		this.context = context;
		this.iconIds = ContactChooseIcon.getHeadIconResId();
	}

	@Override
	public int getCount() {
		// A null id array gives an empty grid.
		if (null == iconIds)
			return 0;
		else
			return iconIds.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IconGridHolder holder = new IconGridHolder(this);
		if (null == view) {
			view = LayoutInflater.from(context).inflate(R.layout.icon_grid_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.imvIcon);
			holder.container = (RelativeLayout) view.findViewById(R.id.relIcon);
			
            // Cell side is a third of the grid's width minus twice the item padding: a 900 px grid
            // with 10 px padding gives 300 - 20 = 280 px square cells. A grid that is not yet laid
            // out reads a width of 0 here.
            int width = (chooser.findViewById(R.id.img_grid).getWidth() / 3) - (int)context.getResources().getDimension(R.dimen.list_item_padding)*2;
            holder.container.setLayoutParams(new AbsListView.LayoutParams(width, width));
			view.setTag(holder);
		} else {
			holder = (IconGridHolder) view.getTag();
		}

		// Exceptions and OutOfMemoryError from loading the image are swallowed, so the cell keeps
		// whatever image it already showed.
		try {
			holder.icon.setImageResource(iconIds[position]);
		} catch (Exception exc) {
			// do nothing
		} catch (OutOfMemoryError err) {
			// do nothing
		}
        
        return view;
	}

}
