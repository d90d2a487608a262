package com.eldevan.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A built-in avatar was picked: returns its position as the "index" extra and closes the chooser.
 */
class IconGridClickListener implements AdapterView.OnItemClickListener {

	final ContactChooseIcon activity;

	IconGridClickListener(ContactChooseIcon activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position is returned as is, so whoever reads "index" must list the icons in the
		// same order as the grid's adapter.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("index", position));
		activity.finish();
	}
}
