/*
 * Handles a cancel of the download progress dialog, such as a back press, by dismissing it while
 * leaving the download task untouched.
 */
package com.eldevan.common.widget;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
	final AppDownloadDialog owner;

	CancelDialogListener(AppDownloadDialog d) {

		owner = d;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.progressDialog.dismiss();

	}
}
