/*
 * Handles closing the contacts list: in multi-select mode it clears the selection and reloads the
 * list for the current search text, otherwise it finishes the activity.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.FinishCallback;

class BackPressListener implements FinishCallback {

    final ContactsListActivity activity;

    BackPressListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (activity.multiSelect) {
            activity.clearSelection();
            activity.queryContacts(activity.searchEdit.getText().toString(), false, true, false);
        } else {
            activity.finish();
        }
    }

}
