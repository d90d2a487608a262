/*
 * Dismisses the multi-delete dialog when it is cancelled and leaves the selection as it was.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.DismissCallback;

class DeleteDialogCancelListener implements DismissCallback {
	final ContactsListActivity activity;

	DeleteDialogCancelListener(ContactsListActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onCancel() {
		activity.deleteDialog.dismiss();
	}
}
