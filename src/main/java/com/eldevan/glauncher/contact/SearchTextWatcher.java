/*
 * Re-runs the contacts query after every edit of the search field, using the full current text.
 */
package com.eldevan.glauncher.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final ContactsListActivity activity;

    SearchTextWatcher(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the caret at the end of the text after each change.
        activity.searchEdit.setSelection(activity.searchEdit.length());
        // The backspace button is visible only while there is text to delete.
        if (activity.searchEdit.length() > 0)
            activity.backspaceButton.setVisibility(View.VISIBLE);
        else
            activity.backspaceButton.setVisibility(View.GONE);
        
        // The third query argument is true only when listWidget is hidden; the other two flags
        // stay false either way.
        if (activity.listWidget.getVisibility() == View.GONE)
            activity.queryContacts(activity.searchEdit.getText().toString(), false, true, false);
        else
            activity.queryContacts(activity.searchEdit.getText().toString(), false, false, false);
    }

    /**
     * Only afterTextChanged does any work; this and onTextChanged exist because TextWatcher
     * requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
