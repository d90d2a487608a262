/*
 * Click handler that starts SetupWizard and then finishes the welcome screen.
 */
package com.eldevan.glauncher.setupwizard;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.config.ConfigManager;

class WelcomeModeClickListener implements android.view.View.OnClickListener {
	final WelcomeActivity activity;

	WelcomeModeClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent setupIntent = new Intent();
		setupIntent.setClass(activity, SetupWizard.class);
		// In custom mode the wizard gets start index 2, end index 3 and a setup-wizard flag of
		// false; otherwise the intent carries no extras.
		if (ConfigManager.getInstance(activity).isCustomMode()) {
			setupIntent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 2);
			setupIntent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 3);
			setupIntent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
		}
		activity.startActivity(setupIntent);
		activity.finish();
	}
}
