/*
 * Watches the search field, forwards before-change and after-change events to the optional
 * TextChangeListener, and shows or hides the clear button on each change.
 */
package com.eldevan.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchEditText searchEditText;

	SearchTextWatcher(SearchEditText searchEditText) {
		this.searchEditText = searchEditText;
	}

	public void afterTextChanged(Editable s) {
		if (searchEditText.textChangeListener != null) {
			searchEditText.textChangeListener.afterTextChanged(s);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Only the text reaches the listener; start, count and after are dropped.
		if (searchEditText.textChangeListener != null) {
			searchEditText.textChangeListener.beforeTextChanged(s);
		}
	}

	/**
	 * Reads the field itself rather than the callback arguments to decide whether the clear button
	 * shows.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Show the clear button only while there is text
		if (searchEditText.editText.getText().toString().length() == 0) {
			searchEditText.clearButton.setVisibility(View.GONE);
		} else {
			searchEditText.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
