/*
 * Turns a search event into a toggle event by passing the keywords and show flag unchanged to the
 * widget's listener.
 */
package com.eldevan.glauncher.widget;

import com.eldevan.glauncher.contact.SearchListener;

class ContactsListForwarder implements SearchListener
{
	final ContactsBjxListWidget widget;

	ContactsListForwarder(ContactsBjxListWidget widget){
		this.widget = widget;
	}
	@Override
	public void onSearch(String keywords, boolean toShow)
	{
		widget.listener.onItemToggled(keywords, toShow);
	}

}
