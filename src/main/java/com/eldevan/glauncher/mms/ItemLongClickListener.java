/*
 * Opens a row's context dialog on a long press.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
	final ConversationListItem listItem;
	ItemLongClickListener(ConversationListItem item) {
		this.listItem = item;
	}

	@Override
	public boolean onLongClick(View view) {
    	this.listItem.showContextDialog();

		// Returning false leaves the long press unconsumed for the view.
		return false;
	}
}
