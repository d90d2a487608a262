/*
 * Passes the top bar's close callback to MyYule.finish, after which MyYule.onDestroy releases the
 * player.
 */
package com.eldevan.glauncher.subactivity;

import com.eldevan.common.widget.FinishCallback;

class YuleBackListener implements FinishCallback {
	final MyYule yule;
	
	YuleBackListener(MyYule yule) {
		this.yule = yule;
	}
	
	@Override
	public void onClose() {
		yule.finish();
	}
}
