/*
 * Callback run by DialogConfirmClickListener after the confirm dialog is dismissed.
 */
package com.eldevan.common.widget;

public interface ConfirmCallback {
	public void onConfirm();
}
