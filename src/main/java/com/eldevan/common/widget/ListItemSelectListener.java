/*
 * Records a tapped row as the ConfirmDialog2 selection, then reports it and refreshes the check
 * marks.
 */
package com.eldevan.common.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class ListItemSelectListener implements
		AdapterView.OnItemClickListener {

	final ConfirmDialog2 dialog;
	private final BaseAdapter adapter;

	ListItemSelectListener(ConfirmDialog2 dialog, BaseAdapter adapter) {
		this.dialog = dialog;
		this.adapter = adapter;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The index is stored even when no listener is set, but in that case the list is not
		// redrawn.
		dialog.selectedIndex = position;
		if (dialog.itemSelectionListener != null) {
			dialog.itemSelectionListener.onItemSelected(dialog.selectedIndex);
			adapter.notifyDataSetChanged();
		}
	}
}
