/*
 * Item click listener for the sub-list that passes the clicked row's name text to the widget's
 * listener with callIt set to true.
 */
package com.eldevan.glauncher.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldevan.glauncher.R;

class SubListItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsBjxSubListWidget widget;

	SubListItemClickListener(ContactsBjxSubListWidget widget) {
		this.widget = widget;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The name is read from the row's view, not the adapter, so it is the text the row
		// currently shows.
		TextView nameView = (TextView) view.findViewById(R.id.contact_name_t);
		widget.listener.onContactSelected(nameView.getText().toString(), true);
	}
}
