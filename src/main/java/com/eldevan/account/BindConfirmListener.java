/*
 * Dialog button listener that answers the bind request by calling reply2Server(1) on the owning
 * dialog; the cancel listener sends 0 instead.
 */
package com.eldevan.account;

import android.content.DialogInterface;

class BindConfirmListener implements DialogInterface.OnClickListener {
    BindConfirmListener(final BindRequestDialog enclosing) {
        super();
        this.requestDialog = enclosing;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.requestDialog.reply2Server(1);
    }

    final BindRequestDialog requestDialog;
}
