package com.eldevan.glauncher.widget;

/**
 * Callback with the previous and current page indexes.
 */
public interface PageChangeListener
{
	public void onPageChanged(int pre, int current);
}
