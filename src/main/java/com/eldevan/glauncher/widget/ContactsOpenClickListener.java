/*
 * Click handler that starts ContactsListActivity using the dial head view's context. No extras are
 * passed, and the clicked view itself is not used.
 */
package com.eldevan.glauncher.widget;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.contact.ContactsListActivity;

class ContactsOpenClickListener implements View.OnClickListener {
	final DialHeadView headView;

	ContactsOpenClickListener(DialHeadView v) {
		headView = v;
	}

	@Override
	public void onClick(View arg0) {

		Intent intento = new Intent();
		intento.setClass(headView.getContext(), ContactsListActivity.class);
		headView.getContext().startActivity(intento);

	}

}
