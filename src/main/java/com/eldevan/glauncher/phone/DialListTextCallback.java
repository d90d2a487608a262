/*
 * Writes the chosen list number into the field, which fires DialTextWatcher; the name is not used.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.glauncher.widget.TextPairListener;

class DialListTextCallback implements TextPairListener {

	private final PhoneDailActivity activity;

	DialListTextCallback(PhoneDailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPairChosen(String name, String number) {
		activity.numberField.setText(number);
	}

}
