package com.eldevan.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the next/save button be pressed once the password field holds at least 4 characters,
 * the same length AccountLogin asks for.
 */
class PasswordTextWatcher implements TextWatcher {

	final PasswordChange activity;

	PasswordTextWatcher(PasswordChange activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, including text set in code, and an empty field disables the
		// button. mNextTextView must already be set when the first edit arrives.
		activity.mNextTextView.setEnabled(s.length() >= 4);
	}
}
