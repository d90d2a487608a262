/*
 * Callback the top bar's left, right and secondary tap handlers invoke.
 */
package com.eldevan.common.widget;

public interface ComposeConfirmListener {
	public void onReloadRequested();
}
