package com.igexin.getuiext.ui;

import android.view.View;

/**
 * Shows or hides the panel with the other operations (manage, Wi-Fi download, next time).
 */
final class MoreClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		View panel = MessageDialog.downClickLayout;
		// This toggles VISIBLE and GONE. INVISIBLE counts as not visible and becomes VISIBLE.
		if (panel != null)
			panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
