/*
 * Handles confirmation in MyControlCenter's alert dialog. After closing the dialog, a
 * FlashlightConfig with exactly two SIMs reported by MmsSender opens the SIM picker. Otherwise it
 * shows rootLayout, enables mobile data and asks delayHandler for message 1 after two seconds.
 */
package com.eldevan.glauncher.subactivity;

import android.view.View;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.mms.MmsSender;

class DialogConfirmListener implements ConfirmCallback {

	final MyControlCenter activity;

	DialogConfirmListener(MyControlCenter myControlCenter)
	{
		super();
		activity = myControlCenter;
	}

	@Override
	public void onConfirm()
	{
		activity.alertDialog.dismiss();
		
		if (ConfigManager.getInstance(activity.getBaseContext()).getConfig() instanceof FlashlightConfig
				&& MmsSender.getSimInfos(activity).size() == 2) {
		    activity.showSimPicker(false);
		} else {
		    activity.rootLayout.setVisibility(View.VISIBLE);
		    activity.networkHelper.enableMobileData();
		    activity.delayHandler.sendEmptyMessageDelayed(1, 2000);
		}
	}
}
