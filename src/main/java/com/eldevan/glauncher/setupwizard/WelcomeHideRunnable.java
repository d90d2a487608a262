/*
 * Delayed task that hides the welcome activity's hint view when the handler runs it.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

class WelcomeHideRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeHideRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hintView.setVisibility(View.GONE);
	}

}
