/*
 * Deletes the last character of the search field when its item is selected, ignoring the view and
 * both numeric arguments. An empty field is left as it is, since substring(0, -1) would throw.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

import com.eldevan.glauncher.widget.ItemSelectListener;

public class BackspaceKeyListener implements ItemSelectListener {
    final ContactsListActivity activity;
    
    public BackspaceKeyListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View arg0, long arg1, int arg2) {
        String s = activity.searchEdit.getText().toString();
        if (s != null && s.length() != 0) {
            activity.searchEdit.setText(s.substring(0, s.length() - 1));
        }
    }
}
