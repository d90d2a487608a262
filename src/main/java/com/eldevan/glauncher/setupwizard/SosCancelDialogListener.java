/*
 * Dismiss callback for the SOS confirm dialog that only closes it, with no further action.
 */
package com.eldevan.glauncher.setupwizard;

import com.eldevan.common.widget.DismissCallback;

class SosCancelDialogListener implements DismissCallback {
	final SosFragment fragment;

	SosCancelDialogListener(SosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
		fragment.confirmDialog.dismiss();
	}
}
