/*
 * Clears the search field; SearchTextWatcher then hides the clear button because the text is now
 * empty.
 */
package com.eldevan.common.widget;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	final SearchEditText searchEditText;

	SearchClearClickListener(SearchEditText searchEditText) {
		this.searchEditText = searchEditText;
	}

	@Override
	public void onClick(View v) {
		searchEditText.editText.setText("");
	}
}
