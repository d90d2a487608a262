/*
 * Starts contact creation from the quick-set screen, passing the prefer flag and the quick-set
 * screen value, with the result expected under request code 101.
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.view.View;

class CreateContactClickListener implements View.OnClickListener {
	final ContactQuickSet quickSet;

	CreateContactClickListener(ContactQuickSet quickSet1) {
		this.quickSet = quickSet1;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(quickSet, ContactCreateActivity.class);
		intent.putExtra(ContactManager.EXTRA_PREFER, true);
		intent.putExtra("screen", quickSet.screen);
		quickSet.startActivityForResult(intent, 101);
	}
}
