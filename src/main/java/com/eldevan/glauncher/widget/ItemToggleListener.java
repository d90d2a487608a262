package com.eldevan.glauncher.widget;

/**
 * Callback for keywords with a flag to show or hide.
 */
public interface ItemToggleListener {
	public void onItemToggled(String keywords, boolean toShow);
}
