/*
 * Tag object that caches a row's ContactItemView so bindView can reach it without another
 * findViewById; newView sets it on rows outside mode 1.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.glauncher.widget.ContactItemView;

class ContactItemHolder {
    ContactItemView itemView;

    final ContactsCursorAdapter adapter;

    ContactItemHolder(ContactsCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
