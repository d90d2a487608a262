/*
 * Click handler that reopens the permission tip dialog for the activity; ContactsQueryHandler sets
 * it on the empty view when the adapter rejects a cursor, and onClick reads only the activity.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

import com.eldevan.glauncher.permission.PermissionGuide;

class PermissionRetryListener implements View.OnClickListener{

	final ContactsQueryHandler handler;
	private final ContactsListActivity activity;
	
	PermissionRetryListener(ContactsQueryHandler handler, ContactsListActivity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PermissionGuide.showTipDialog(0, activity);
	}
}
