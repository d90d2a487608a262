/*
 * Footer tap handler: dismisses the ConfirmDialog2 first, then notifies its dismiss listener if
 * one is set.
 */
package com.eldevan.common.widget;

import android.view.View;

class ListDialogDismissClickListener implements View.OnClickListener {

	final ConfirmDialog2 dialog;

	ListDialogDismissClickListener(ConfirmDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.dismissListener != null) {
			dialog.dismissListener.onDismiss();
		}
	}
}
