/*
 * Finishes the bind request activity whenever the dialog it watches is dismissed, so closing the
 * dialog by any path also ends the screen.
 */
package com.eldevan.account;

import android.content.DialogInterface;

class MissYouDismissListener implements DialogInterface.OnDismissListener {
    MissYouDismissListener(final BindRequestDialog enclosing) {
        super();
        this.requestDialog = enclosing;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        this.requestDialog.finish();
    }

    final BindRequestDialog requestDialog;
}
