/*
 * Finish callback whose onClose ends the MyControlCenter activity it holds.
 */
package com.eldevan.glauncher.subactivity;

import com.eldevan.common.widget.FinishCallback;

class DialogFinishListener implements FinishCallback {

	final MyControlCenter activity;

	DialogFinishListener(MyControlCenter myControlCenter)
	{
		super();
		activity = myControlCenter;
	}

	@Override
	public void onClose()
	{
	    activity.finish();
	}
}
