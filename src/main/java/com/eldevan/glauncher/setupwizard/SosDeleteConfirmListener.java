/*
 * Confirm handler that deletes one SOS contact, drops its id from the fragment's list, updates the
 * add button's visibility and redraws the contacts.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.glauncher.sos.SosManager;

class SosDeleteConfirmListener implements ConfirmCallback {
	private final String contactId;
	final SosFragment fragment;

	SosDeleteConfirmListener(SosFragment fragment, String contactId) {
		this.fragment = fragment;
		
		this.contactId = contactId;
	}

	@Override
	public void onConfirm() {
		fragment.confirmDialog.dismiss();
		// Step 1 removes the contact with flag false, and any other step removes it with flag
		// true.
		if (fragment.stepIndex == 1) {
			SosManager.getInstance(fragment.activity).removeContact(
					Long.parseLong(contactId), false);
		} else {
			SosManager.getInstance(fragment.activity).removeContact(
					Long.parseLong(contactId), true);
		}
		// Parsing runs before this line, so a non-numeric id throws NumberFormatException and
		// leaves the list untouched.
		fragment.contactIds.remove(contactId);
		// The add button shows only when no ids remain; for example, two ids minus one leaves one,
		// so the button stays hidden.
		if (fragment.contactIds.size() >= 1) {
			fragment.addContactButton.setVisibility(View.GONE);
		} else {
			fragment.addContactButton.setVisibility(View.VISIBLE);
		}
		fragment.refreshContacts();
	}
}
