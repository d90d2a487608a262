/*
 * When the adapter reports a change, reruns the full-list query with the current search text as a
 * name filter.
 */
package com.eldevan.glauncher.contact;

class SearchRefreshListener implements AdapterChangeListener {
	final ContactsListActivity activity;

	SearchRefreshListener(ContactsListActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onAdapterChanged(ContactsCursorAdapter adapter) {
		activity.queryContacts(activity.searchEdit.getText().toString(), false, true, false);
	}
}
