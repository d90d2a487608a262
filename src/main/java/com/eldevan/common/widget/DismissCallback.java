/*
 * Callback DialogCancelClickListener runs after the dialog is dismissed.
 */
package com.eldevan.common.widget;

public interface DismissCallback {

	public void onCancel();
}
