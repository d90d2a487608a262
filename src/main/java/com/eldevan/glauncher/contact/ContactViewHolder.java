/*
 * Bundles one list row's text views and button with the adapter that owns the row, as a view
 * holder for the contact list.
 */
package com.eldevan.glauncher.contact;

import android.widget.Button;
import android.widget.TextView;

class ContactViewHolder {
	final ContactListAdapter adapter;
	ContactViewHolder(ContactListAdapter adapter1){
		adapter = adapter1;
	}
	TextView nameView;
	TextView numberView;
	TextView labelView;
	TextView extraView;
	TextView typeView;
	Button button;
}
