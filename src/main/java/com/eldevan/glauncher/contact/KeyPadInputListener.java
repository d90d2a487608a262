/*
 * Appends each chosen key-pad item to the search field, ignoring the special flag, then hides
 * listWidget and shows listView.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

import com.eldevan.glauncher.widget.ContactSelectCallback;

class KeyPadInputListener implements ContactSelectCallback {
    final ContactsListActivity activity;
    
    KeyPadInputListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactSelected(String item, boolean special) {
        activity.searchEdit.setText(activity.searchEdit.getText()
                + item);

        activity.listWidget.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
    }
}
