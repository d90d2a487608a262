/*
 * Top-bar right action for the download manager: builds an ItemListDialog with a single delete
 * entry and attaches item and close handlers.
 */
package com.eldevan.common.downloadmgr;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.StringIds;
import com.eldevan.common.widget.ComposeConfirmListener;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;

import java.util.ArrayList;

class MoreMenuListener implements ComposeConfirmListener {

	final DownloadMgrUI activity;

	MoreMenuListener(DownloadMgrUI activity) {
		this.activity = activity;
	}

	@Override
	public void onReloadRequested() {
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		// A fresh dialog and item list are built on each tap, so no menu state carries over
		// between taps.
		ItemListDialog menu = new ItemListDialog(activity);
		menu.setTitle(StringIds.menu_title);
		items.add(new ListItem(StringIds.menu_delete,DrawableIds2.menu_delete_icon));
		menu.setItems(items);
		menu.setOnItemClickListener(new MenuItemClickListener(this,menu));
		menu.setCloseClickListener(new MenuCancelListener(this,menu));
	}

}
