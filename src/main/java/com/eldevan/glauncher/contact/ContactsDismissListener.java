/*
 * Cancel callback that dismisses the activity's confirmDialog, which must already exist when the
 * callback fires.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.DismissCallback;

class ContactsDismissListener implements DismissCallback {
    final ContactsListActivity activity;
    
    ContactsDismissListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
