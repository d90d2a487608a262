package com.eldevan.glauncher.phone;

import android.view.View;

class PlusLongClickListener implements View.OnLongClickListener {

	private final PhoneDailActivity activity;

	PlusLongClickListener(PhoneDailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		String number = activity.numberField.getText().toString();
		activity.numberField.setText(number + "+");
		// Returning true consumes the long press, so the 0 key's onClick does not append a "0"
		// after the "+".
		return true;
	}

}
