/*
 * Dismiss callback for the action dialog; it closes the dialog held in the adapter's dialog field.
 */
package com.eldevan.glauncher.appmanager;

import com.eldevan.common.widget.DismissCallback;

class DialogCancelListener implements DismissCallback {
    final AppListAdapter adapter;

    DialogCancelListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel() {
        adapter.dialog.dismiss();
    }
}
