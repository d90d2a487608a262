/*
 * Dismiss callback whose onCancel closes the alertDialog of the MyControlCenter it was built with.
 */
package com.eldevan.glauncher.subactivity;

import com.eldevan.common.widget.DismissCallback;

class DialogCancelListener implements DismissCallback {
	final MyControlCenter activity;

	DialogCancelListener(MyControlCenter myControlCenter)
	{
		super();
		activity = myControlCenter;
	}

	@Override
	public void onCancel()
	{
	    activity.alertDialog.dismiss();
	}
}
