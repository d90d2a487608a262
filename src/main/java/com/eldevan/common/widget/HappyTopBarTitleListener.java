package com.eldevan.common.widget;

/**
 * Callback for the top bar's action button.
 */
public interface HappyTopBarTitleListener {
	/**
	 * Takes no arguments, so a listener shared by several bars cannot tell which one fired.
	 */
	public void actionClicked();
}
