/*
 * Bridges the top bar's close event to HowAuthorize.returnToLauncher on the activity it was built
 * with.
 */
package com.eldevan.glauncher.permission;

import com.eldevan.common.widget.FinishCallback;

/**
 * 顶部栏回调，返回桌面
 */
class LaunchLauncherListener implements FinishCallback{
	
	final HowAuthorize activity;
	
	LaunchLauncherListener(HowAuthorize activity){
		this.activity=activity;
	}

	@Override
	public void onClose() {
		activity.returnToLauncher();
	}
}
