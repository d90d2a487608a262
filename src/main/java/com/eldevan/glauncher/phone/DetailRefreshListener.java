/*
 * Answers a reload request from the confirm widget by opening the detail activity's menu, not by
 * re-querying.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.common.widget.ComposeConfirmListener;

class DetailRefreshListener implements ComposeConfirmListener
{
	final CalllogDetailMain activity;
	
	DetailRefreshListener(CalllogDetailMain activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReloadRequested()
	{
		activity.showMenu();
	}
}
