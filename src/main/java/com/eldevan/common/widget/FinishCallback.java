/*
 * Callback the top bar's home and menu taps run.
 */
package com.eldevan.common.widget;

public interface FinishCallback {

	public void onClose();
}
