/*
 * List adapter that renders the sub-list widget's items as name and number rows. A name tap is
 * reported to the widget's listener with callIt set to true. Rows are recycled through a
 * ViewHolder stored in each row's tag, and every bind reads the widget's items list by position.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldevan.glauncher.ConfigHelper;
import com.eldevan.glauncher.R;

class SubListAdapter extends BaseAdapter implements View.OnClickListener {
	final ContactsBjxSubListWidget listWidget;
	private Context context;
	private LayoutInflater inflater;

	public SubListAdapter(ContactsBjxSubListWidget widget, Context context) {
		listWidget = widget;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int count = 0;
		try {
			// Any exception while reading the list size, such as a null list, is caught and
			// reported as 0 rows.
			count = listWidget.items.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return listWidget.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups happen once per new row; recycled rows reuse the holder kept
		// in their tag.
		if (convertView == null) {
			// General ListView optimization code.
			convertView = inflater.inflate(R.layout.contact_list_item, null);
			holder = new ViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contact_name_t);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.contact_number_t);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Because rows are recycled, the listener and text size are set on every bind, not only
		// when the row is created.
		holder.nameView.setOnClickListener(this);
		// Text size comes from the config helper's level 3 setting for this context.
		holder.nameView.setTextSize(ConfigHelper.getSizeForLevel(context, 3));
		holder.nameView.setText(listWidget.items.get(position).name);
		// The count of contacts under this name, as text.
		holder.numberView.setText(listWidget.items.get(position).kind + "");
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// Only taps on the name view are handled; its visible text is passed on as the contact
		// name.
		switch (view.getId()) {
		case R.id.contact_name_t:
			listWidget.listener.onContactSelected(((TextView) view).getText()
					.toString(), true);
			break;
		default:
			break;
		}
	}
}
