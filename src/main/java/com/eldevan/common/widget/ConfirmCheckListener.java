/*
 * Callback that receives the checkbox state when the confirm button or the close icon of a
 * CheckConfirmDialog is clicked.
 */
package com.eldevan.common.widget;

public interface ConfirmCheckListener {
	/**
	 * 确认时回调复选框的选中状态
	 */
	void onConfirmed(boolean checked);
}
