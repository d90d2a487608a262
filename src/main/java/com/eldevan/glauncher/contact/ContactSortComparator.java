/*
 * Orders contact entries for sorting. Entries with higher kind values come first, and entries of
 * equal kind are ordered by name using a Chinese-locale collator.
 */
package com.eldevan.glauncher.contact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactSortComparator implements Comparator{

	/**
	 * Returns 1 when the first kind is smaller and -1 when it is larger, so kinds sort in
	 * descending order. For example, kinds 1 and 3 give 1, which puts the kind-3 entry first.
	 * Equal kinds return the sign of the name comparison.
	 */
	public int compareContacts(ContactEntry contactEntry, ContactEntry contactEntry1){
	    int sortType = -1;
        if(contactEntry.kind - contactEntry1.kind <= 0){
            if(contactEntry.kind - contactEntry1.kind < 0){
                sortType = 1;
            }else{
                Collator collator = Collator.getInstance(Locale.CHINESE);
                if(collator.compare(contactEntry.name, contactEntry1.name) >= 0){
                    if(collator.compare(contactEntry.name, contactEntry1.name) > 0){
                        sortType = 1;
                    }else{
                        sortType = 0;
                    }
                }else{
                    sortType = -1;
                }
            }
        }else{
            sortType = -1;
        }
        return sortType;
	}

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Casts both arguments, so anything other than a ContactEntry throws ClassCastException.
        return compareContacts((ContactEntry)obj, (ContactEntry)obj1);
    }
}
