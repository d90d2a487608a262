/*
 * Supplies the four items of MyYule's category grid, one per cover image. The constructor fixes
 * item sizes once from the screen width and a gap dimension. getView inflates each item once and
 * stores its views in a ViewHolder tag. On every call it sets the background, title and cover for
 * its position.
 */
package com.eldevan.glauncher.subactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.glauncher.R;

public class YuleGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private int gap;
	private int itemWidth;
	private int itemHeight;

	public YuleGridAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int width = this.context.getResources().getDisplayMetrics().widthPixels;
		gap = this.context.getResources().getDimensionPixelSize(
				R.dimen.space_15);
		// Two columns with three gaps: a 1080-pixel screen and a 45-pixel gap give (1080 - 135) /
		// 2 = 472 pixels wide and 472 * 3 / 5 = 283 pixels high.
		itemWidth = (width - gap * 3) / 2;
		itemHeight = itemWidth * 3 / 5;
	}

	@Override
	public int getCount() {
		return MyYule.coverImages.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A shared scratch reference, rewritten on every getView call, that holds nothing meaningful
	 * between calls.
	 */
	private ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();

			// Inflated without a parent, so the root layout size from XML is not applied; the
			// AbsListView params below set it instead.
			convertView = inflater.inflate(R.layout.my_yule_gridview_item, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.category_cover);
			holder.label = (TextView) convertView
					.findViewById(R.id.category_title);

			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, itemHeight));

			// For a 283-pixel item the icon is 188 pixels square, and a left margin of (472 - 188)
			// / 2 = 142 centres it across the item width.
			int whIcon = itemHeight * 2 / 3;
			RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(
					whIcon, whIcon);
			iconParam.leftMargin = (itemWidth - whIcon) / 2;
			holder.icon.setLayoutParams(iconParam);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every call, not only when inflating, because a recycled view still carries the
		// previous position's background.
		if (position == 0) {
			convertView.setBackgroundResource(R.drawable.btn_bg_blue);
		} else if (position == 1) {
			convertView.setBackgroundResource(R.drawable.btn_bg_orange);
		} else if (position == 2) {
			convertView.setBackgroundResource(R.drawable.btn_bg_pink);
		} else if (position == 3) {
			convertView.setBackgroundResource(R.drawable.btn_bg_blue);
		}

		// Both arrays are static in MyYule, and songTitles stays null until MyYule.onCreate has
		// loaded it.
		holder.label.setText(MyYule.songTitles[position]);
		holder.icon.setBackgroundResource(MyYule.coverImages[position]);
		return convertView;
	}

}
