/*
 * Updates the delete screen from the selected count. The delete button label shows the count, and
 * the top bar's check icon and the allChecked flag follow whether the count has reached the list's
 * row count.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.StringIds;

class DeleteCountListener implements CountListener {
	final DownloadMgrDeleteUI ui;

	DeleteCountListener(DownloadMgrDeleteUI owner) {
		ui = owner;
	}

	@Override
	public void onCountChanged(int count) {
		// Both branches format the same string, so any count of zero or below is shown as 0.
		if (count > 0) {
			ui.deleteButton.setText(ui.getString(StringIds.delete_count, Integer.valueOf(count)));
		} else {
			ui.deleteButton.setText(ui.getString(StringIds.delete_count, Integer.valueOf(0)));
		}
		int listCount = ui.adapter.getCount();
		// A count above the row count changes neither the icon nor the flag.
		if (count < listCount) {
			ui.allChecked = false;
			DownloadMgrDeleteUI.topBar.setRightIcon(DrawableIds2.checkbox_unchecked);
		} else if (count == listCount) {
			DownloadMgrDeleteUI.topBar.setRightIcon(DrawableIds2.checkbox_checked);
			ui.allChecked = true;
		}
	}
}
