/*
 * On click, starts ContactCreateActivity with the dial head view's currentPrefix as the number
 * extra. The prefix is read at click time, not when the listener is built.
 */
package com.eldevan.glauncher.widget;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.contact.ContactCreateActivity;
import com.eldevan.glauncher.contact.ContactManager;

class ContactCreateClickListener implements View.OnClickListener {
	final DialHeadView headView;

	ContactCreateClickListener(DialHeadView v) {
		headView = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(headView.getContext(), ContactCreateActivity.class);
		intent.putExtra(ContactManager.COLUMN_NUMBER, headView.currentPrefix);
		headView.getContext().startActivity(intent);
	}

}
