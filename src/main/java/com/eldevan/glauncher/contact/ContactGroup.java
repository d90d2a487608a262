/*
 * Pairs a title with a list of contact entries; setContacts swaps in the caller's list by
 * reference.
 */
package com.eldevan.glauncher.contact;

import java.util.ArrayList;
import java.util.List;

public class ContactGroup {
	public List<ContactEntry> contacts = new ArrayList<ContactEntry>();
	public String title;

	public void setContacts(List<ContactEntry> contacts) {
		this.contacts = contacts;
	}
}
