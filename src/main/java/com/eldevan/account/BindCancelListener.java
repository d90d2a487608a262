/*
 * Dialog button listener that answers the bind request by calling reply2Server(0) on the owning
 * dialog, whichever button index arrives.
 */
package com.eldevan.account;

import android.content.DialogInterface;

class BindCancelListener implements DialogInterface.OnClickListener {
    BindCancelListener(final BindRequestDialog enclosing) {
        super();
        this.requestDialog = enclosing;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.requestDialog.reply2Server(0);
    }

    final BindRequestDialog requestDialog;
}
