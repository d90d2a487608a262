/*
 * Dismiss callback with an empty onCancel, the same behaviour as NoOpCancelCallback, holding its
 * AppManager reference.
 */
package com.eldevan.glauncher.appmanager;

import com.eldevan.common.widget.DismissCallback;

class NoOpDismissCallback implements DismissCallback {
    final AppManager owner;

    NoOpDismissCallback(AppManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }
}
