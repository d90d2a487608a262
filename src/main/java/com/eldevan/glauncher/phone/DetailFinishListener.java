/*
 * Finishes the call-log detail activity when the shared widget's close callback fires.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.common.widget.FinishCallback;

class DetailFinishListener implements FinishCallback
{
	final CalllogDetailMain activity;
	
	DetailFinishListener(CalllogDetailMain activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClose()
	{
		activity.finish();
	}
}
