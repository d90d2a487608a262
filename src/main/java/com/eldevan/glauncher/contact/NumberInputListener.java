/*
 * Feeds toggled items into the contacts search: a history item replaces the text and runs the
 * query at once with flags true, false, true, and any other item is appended to the text and
 * brings listView into view in place of listWidget.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

import com.eldevan.glauncher.widget.ItemToggleListener;

class NumberInputListener implements ItemToggleListener {

    final ContactsListActivity activity;

    NumberInputListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemToggled(String item, boolean fromHistory) {
        if (fromHistory) {
            activity.searchEdit.setText(item);
            activity.queryContacts(item, true, false, true);
        } else {
            activity.searchEdit.setText(activity.searchEdit.getText() + item);

            activity.listWidget.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

}
