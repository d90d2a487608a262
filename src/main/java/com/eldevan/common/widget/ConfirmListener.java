/*
 * Callback ConfirmDialog2's footer tap runs after dismissing the dialog.
 */
package com.eldevan.common.widget;

public interface ConfirmListener {
	public void onDismiss();
}
