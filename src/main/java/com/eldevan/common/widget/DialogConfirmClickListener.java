/*
 * Confirm tap handler: dismisses the ConfirmDialog first, then calls onConfirm on its
 * confirmCallback when one is set.
 */
package com.eldevan.common.widget;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	DialogConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.confirmCallback != null) {
			dialog.confirmCallback.onConfirm();
		}
	}
}
