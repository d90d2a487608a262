/*
 * Callback the top bar's left and right long presses run.
 */
package com.eldevan.common.widget;

public interface TopBarCenterListener {
	public void onTopBarCenter();
}
