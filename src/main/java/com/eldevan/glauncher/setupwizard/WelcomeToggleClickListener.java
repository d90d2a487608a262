/*
 * Click handler that flips the welcome activity's toggled flag and redraws the toggle image to
 * match.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

class WelcomeToggleClickListener implements android.view.View.OnClickListener {
	final WelcomeActivity activity;

	WelcomeToggleClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggled = !activity.toggled;
		activity.updateToggleImage();
	}
}
