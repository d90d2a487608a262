package com.eldevan.common.widget;

import android.view.View;

class CheckConfirmClickListener implements View.OnClickListener {
	final CheckConfirmDialog owner;

	CheckConfirmClickListener(CheckConfirmDialog d) {
		owner = d;
	}

	@Override
	public void onClick(View view) {
		// In all cases, we dismiss the dialog.
		owner.dismiss();

		// Notify the listener of the check box state.
		if (owner.confirmListener != null)
			owner.confirmListener.onConfirmed(owner.checkBox.isChecked());
	}
}
