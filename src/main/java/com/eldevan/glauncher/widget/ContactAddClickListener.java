/*
 * Click handler that opens ContactCreateActivity from the dial head view's context. It passes the
 * head view's currentPrefix under the contact number column key.
 */
package com.eldevan.glauncher.widget;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.contact.ContactCreateActivity;
import com.eldevan.glauncher.contact.ContactManager;

class ContactAddClickListener implements View.OnClickListener {
	final DialHeadView headView;

	ContactAddClickListener(DialHeadView v) {
		headView = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(headView.getContext(), ContactCreateActivity.class);
		// The prefix is read when the click happens, so the new contact gets whatever digits the
		// head view holds at that moment.
		intent.putExtra(ContactManager.COLUMN_NUMBER, headView.currentPrefix);
		headView.getContext().startActivity(intent);
	}
}
