/*
 * Click handler that only dismisses the activity's action menu; the clicked view is ignored.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

class SelectModeClickListener implements View.OnClickListener {
    final ContactsListActivity activity;
    
    SelectModeClickListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.actionMenu.dismiss();
    }
}
