/*
 * Restarts the Launcher activity when a message arrives, passing whether arg1 was 1 and the
 * manager's current mode as extras.
 */
package com.eldevan.glauncher;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ModeChangeHandler extends Handler{

	final ModeManager manager;
		
	ModeChangeHandler(ModeManager manager) {
		super();
		this.manager = manager;
	}
		
	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent();
		intent.setClass(ModeManager.appContext, Launcher.class);
		intent.addFlags((Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK));
		intent.putExtra("mode_changed", msg.arg1==1);
		// Reads currentMode when the message is handled, not when it was sent, so a setMode that
		// runs before handling decides the value passed.
		intent.putExtra("mode_setting", manager.currentMode);
		ModeManager.appContext.startActivity(intent);
	};
};
