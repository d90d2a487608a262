/*
 * Renders ConfirmDialog2's items as text rows with a check mark on the selected one, reading the
 * items, sizes and selection straight from the dialog's package fields. Rows are recycled through
 * a ListItemHolder tag, so sizing runs once per inflated row while text and check state are set on
 * every call. Calling notifyDataSetChanged after a selection change redraws the check marks.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;

class ListDialogAdapter extends BaseAdapter {

	final ConfirmDialog2 owner;

	private LayoutInflater inflater;
	private ListItemHolder holder;

	public ListDialogAdapter(ConfirmDialog2 owner) {
		super();
		this.owner = owner;
		inflater = (LayoutInflater) owner.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The list is empty until items have been loaded.
		if (owner.items != null)
			return owner.items.length;
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return owner.items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ListItemHolder(this);
			convertView = inflater.inflate(LayoutIds.listDialogItem, null);
			holder.label = (TextView) convertView.findViewById(ViewIds.listDialogItemText);
			holder.checkIcon = (ImageView) convertView.findViewById(ViewIds.listDialogItemCheck);
			holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.textSize);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, owner.itemHeight));
			RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) holder.checkIcon
					.getLayoutParams();
			// The check icon is half the row height, so 120 px rows give a 60 by 60 icon.
			iconParams.width = (int) (owner.itemHeight * .5);
			iconParams.height = (int) (owner.itemHeight * .5);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}

		holder.label.setText(owner.items[position]);
		// Only the row at selectedIndex shows a check, and only after showItems has set hasItems;
		// every other row hides it with GONE.
		if (owner.selectedIndex == position && owner.hasItems) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
