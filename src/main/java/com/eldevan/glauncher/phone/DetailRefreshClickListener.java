/*
 * Click listener whose only effect is dismissing the detail activity's menu dialog; no query runs.
 */
package com.eldevan.glauncher.phone;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener
{
	final CalllogDetailMain activity;
	
	DetailRefreshClickListener(CalllogDetailMain activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.menuDialog.dismiss();
	}
}
