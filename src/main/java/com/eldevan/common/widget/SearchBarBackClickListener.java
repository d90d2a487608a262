/*
 * Forwards a tap to the SearchTopBar's listener; when none is set, the tap does nothing.
 */
package com.eldevan.common.widget;

import android.view.View;

class SearchBarBackClickListener implements View.OnClickListener {

	final SearchTopBar searchBar;

	SearchBarBackClickListener(SearchTopBar searchBar) {
		this.searchBar = searchBar;
	}

	@Override
	public void onClick(View v) {
		if (searchBar.listener != null) {
			searchBar.listener.onSearchBarAction();
		}
	}

}
