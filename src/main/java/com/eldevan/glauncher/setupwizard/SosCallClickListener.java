/*
 * Click handler bound to one key/value pair that asks the SOS fragment to show its confirm dialog
 * for that pair.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

class SosCallClickListener implements View.OnClickListener {
	private final String key;
	private final String value;
	final SosFragment fragment;

	SosCallClickListener(SosFragment fragment, String key, String value) {
		this.fragment = fragment;
		this.key = key;
		this.value = value;
	}

	@Override
	public void onClick(View view) {
		fragment.showConfirmDialog(key, value);
	}
}
