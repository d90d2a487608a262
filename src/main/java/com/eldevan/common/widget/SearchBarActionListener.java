/*
 * Callback SearchBarBackClickListener forwards the search bar's tap to.
 */
package com.eldevan.common.widget;

public interface SearchBarActionListener {
	public void onSearchBarAction();
}
