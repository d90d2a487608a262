/*
 * Click handler that opens the SOS fragment's choice dialog, whose rows SosItemClickListener
 * handles.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

class SosAddClickListener implements View.OnClickListener {
	final SosFragment fragment;

	SosAddClickListener(SosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showChoiceDialog();
	}
}
