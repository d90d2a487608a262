/*
 * Dismisses the list item's dialog when the shared dismiss callback reports a cancel.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.common.widget.DismissCallback;

class ItemDismissListener implements DismissCallback
{
	final CallLogListItem item;
	
	ItemDismissListener(CallLogListItem item)
	{
		this.item = item;
	}
	
	@Override
	public void onCancel()
	{
		item.dialog.dismiss();
	}
}
