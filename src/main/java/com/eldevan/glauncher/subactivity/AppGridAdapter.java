/*
 * Feeds a grid of exactly four cells whose label and icon come from MyGame.gameNames and
 * MyGame.gameIcons at the same position. The constructor fixes all sizes once from the screen
 * width, so every cell gets the same height and icon size. getView inflates a cell only when no
 * recycled view is passed in, and keeps the cell's child views in a GridItemHolder set as the
 * view's tag so later calls can reuse them.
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

public class AppGridAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Overwritten on every getView call, so it only points at the cell being bound in the current
	 * call.
	 */
	private GridItemHolder holder;
	private int columnWidth, itemHeight,spacing;
	
	public AppGridAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
		spacing = this.context.getResources().getDimensionPixelSize(R.dimen.default_dialog_padding);
		// Two columns share the screen width minus three gaps (both edges plus the middle); e.g.
		// width 1080 and spacing 30 give (1080 - 90) / 2 = 495 px.
		columnWidth = (screenWidth - spacing * 3) / 2;
		// Cells are three fifths as tall as a column is wide: 495 * 3 / 5 = 297 px.
		itemHeight = columnWidth * 3 / 5;
	}

	@Override
	public int getCount() {
		// The count is fixed, so MyGame.gameNames and MyGame.gameIcons need at least four entries
		// or getView throws ArrayIndexOutOfBoundsException.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new GridItemHolder();
			convertView = inflater.inflate(R.layout.dialog_app_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			// The icon is two thirds of the cell height (297 * 2 / 3 = 198 px), and the left
			// margin centers it in the column: (495 - 198) / 2 = 148 px.
			int iconSize = itemHeight * 2 / 3;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					iconSize , iconSize );
			
			params.leftMargin = (columnWidth - iconSize)/2;
			holder.icon.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		// The background is set on every call, not only after inflation, because a recycled view
		// may still carry another position's background; positions 0 and 3 share g_0_bg.
		if (position == 0) {
			convertView.setBackgroundResource(R.drawable.g_0_bg);	
		} else if (position == 1) {
			convertView.setBackgroundResource(R.drawable.g_1_bg);
		} else if (position == 2) {
			convertView.setBackgroundResource(R.drawable.g_7_bg);
		} else if (position == 3) {
			convertView.setBackgroundResource(R.drawable.g_0_bg);
		}
		holder.label.setText(MyGame.gameNames[position]);
		holder.icon.setBackgroundResource(MyGame.gameIcons[position]);

		return convertView;
	}
	
	
}
