/*
 * Click handler that reports an event, starts SetupWizard with both start and end index set to 9,
 * and finishes the welcome screen.
 */
package com.eldevan.glauncher.setupwizard;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.EventReporter;

class WelcomeSetupClickListener implements android.view.View.OnClickListener {
	final WelcomeActivity activity;

	WelcomeSetupClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EventReporter.report(activity, 5, "5000");
		Intent setupIntent = new Intent();
		setupIntent.setClass(activity, SetupWizard.class);
		setupIntent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 9);
		setupIntent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 9);
		// Finishing after the start keeps back navigation from returning to the welcome screen.
		activity.startActivity(setupIntent);
		activity.finish();
	}
}
