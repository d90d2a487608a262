/*
 * Click handler that closes the SOS choice dialog without picking a row.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

class SosFinishClickListener implements View.OnClickListener {
	final SosFragment fragment;

	SosFinishClickListener(SosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.choiceDialog.dismiss();
	}
}
