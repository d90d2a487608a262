/*
 * Reacts to each change of the dial number by refitting its font, showing the delete key only
 * while there is text, and refiltering dialList with the full text. The before and after hooks do
 * nothing.
 */
package com.eldevan.glauncher.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

class DialTextWatcher implements TextWatcher {

	private final PhoneDailActivity activity;

	DialTextWatcher(PhoneDailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
		// Reads the field instead of sequence. The fit always starts from maxTextSize, so the font
		// grows back after characters are deleted.
		int size = activity.fitTextSize(activity.availableWidth,
				activity.numberField.getText().toString(), activity.maxTextSize);

		activity.numberField.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

		if (activity.numberField.length() > 0) {
			activity.deleteButton.setVisibility(View.VISIBLE);
		} else {
			activity.deleteButton.setVisibility(View.GONE);
		}

		activity.dialList.filterPhones(activity.numberField.getText()
				.toString());

	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
