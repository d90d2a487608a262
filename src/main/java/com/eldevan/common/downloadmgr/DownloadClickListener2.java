/*
 * Handles a press on an item's action button: each click reloads the record by its database _id
 * and passes it, with the local state captured at bind time, to the adapter's handleAction.
 */
package com.eldevan.common.downloadmgr;

import android.view.View;

import com.eldevan.common.downloadmgr.db.DownloadRecords;

class DownloadClickListener2 implements View.OnClickListener {
	final DownloadAdapter adapter;
	private final int state;
	private final int position;
	private final ViewHolder holder;
	DownloadClickListener2(DownloadAdapter ad, int state2, int id, ViewHolder holder) {
		this.adapter = ad;
		state = state2;
		this.position = id;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		AppInfo data = DownloadRecords.queryById(adapter.context, position);
		adapter.handleAction(adapter.context, state, data, holder);
	}
	
}
