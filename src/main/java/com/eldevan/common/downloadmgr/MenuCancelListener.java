/*
 * Close-button handler for the more menu dialog; a tap dismisses the dialog and does nothing else.
 */
package com.eldevan.common.downloadmgr;

import android.view.View;

import com.eldevan.common.widget.ItemListDialog;

class MenuCancelListener implements View.OnClickListener {
	final MoreMenuListener parent;
	private final ItemListDialog menu;

	MenuCancelListener(MoreMenuListener parent, ItemListDialog menu) {
		this.parent = parent;
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.dismiss();
	}
}
