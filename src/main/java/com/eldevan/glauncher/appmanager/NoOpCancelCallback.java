/*
 * Dismiss callback whose onCancel does nothing, for dialogs that need a listener but no reaction
 * to cancelling.
 */
package com.eldevan.glauncher.appmanager;

import com.eldevan.common.widget.DismissCallback;

class NoOpCancelCallback implements DismissCallback {
    final AppManager owner;

    NoOpCancelCallback(AppManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }
}
