/*
 * Opens the contact list in single-pick mode for the quick-set screen under request code 102. The
 * mode goes under both the list's mode key and ContactManager's mode key, and the list reads the
 * latter.
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.view.View;

class SelectContactClickListener implements View.OnClickListener {
	final ContactQuickSet quickSet;

	SelectContactClickListener(ContactQuickSet quickSet1) {
		this.quickSet = quickSet1;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(quickSet, ContactsListActivity.class);
		intent.putExtra(ContactsListActivity.EXTRA_MODE, ContactsListActivity.MODE_PICK_SINGLE);
		intent.putExtra(ContactManager.COLUMN_MODE, 2);
		quickSet.startActivityForResult(intent, 102);
	}
}
