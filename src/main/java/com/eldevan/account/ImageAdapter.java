/*
 * Supplies the head icons from ContactChooseIcon.getHeadIconResId to the avatar grid. Every cell
 * is a square imgViewSize pixels wide. The icon is scaled inside it without cropping, and holders
 * are reused through the view tag.
 */
package com.eldevan.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImageAdapter extends BaseAdapter{
	/**
	 * Filled once in the constructor. getCount treats null as empty.
	 */
	private int[] iconHead = null;
    final ContactChooseIcon chooseIcon;
	
	public ImageAdapter(ContactChooseIcon icon){
	    super();
	    chooseIcon = icon;
		iconHead = ContactChooseIcon.getHeadIconResId();
	}
	@Override
	public int getCount()
	{
		return iconHead == null ? 0 : iconHead.length;
	}

	@Override
	public Object getItem(int position)
	{
		// No item objects or ids are given. Grid taps work from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The new holder is used only for a freshly inflated row. A recycled row replaces it with
		// the one in its tag.
		ImageViewHolder holder = new ImageViewHolder(this);
		if(convertView == null){
			convertView = chooseIcon.getLayoutInflater().inflate(R.layout.choose_contact_icon_item, parent, false);
			holder.icon = (ImageView)convertView.findViewById(R.id.thumbnail);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.contentLayout);
			// Sets a fixed square size on the cell layout, so every icon's cell has the same size.
			holder.layout.setLayoutParams(new AbsListView.LayoutParams(chooseIcon.imgViewSize, chooseIcon.imgViewSize));
			holder.icon.setAdjustViewBounds(true);
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			convertView.setTag(holder);
		}else{
			holder = (ImageViewHolder)convertView.getTag();
		}
		try {
			holder.icon.setImageResource(iconHead[position]);			
		} catch (Exception | OutOfMemoryError e) {
			// the cell stays empty if the image can't be loaded
		}

		return convertView;
	}

}
