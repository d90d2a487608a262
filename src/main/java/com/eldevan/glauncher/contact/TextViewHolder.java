/*
 * Holds the two TextViews of a checkbox row: title carries the checked or unchecked background,
 * and subtitle shows the name.
 */
package com.eldevan.glauncher.contact;

import android.widget.TextView;

class TextViewHolder {
    TextView title;
    TextView subtitle;

    final ContactsCursorAdapter adapter;

    TextViewHolder(ContactsCursorAdapter adapter) {
        this.adapter = adapter;
    }

}
