/*
 * Cancel tap handler: dismisses the ConfirmDialog first, then calls onCancel on its
 * dismissCallback when one is set.
 */
package com.eldevan.common.widget;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	DialogCancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.dismissCallback != null) {
			dialog.dismissCallback.onCancel();
		}
	}

}
