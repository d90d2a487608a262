/*
 * Confirm-dialog cancel callback for the forgot-password screen; cancelling only dismisses the
 * dialog it was created with, leaving the activity open.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.DismissCallback;

class ForgotPasswordDismissListener implements DismissCallback {
    final ForgotPassword forgotPassword;
    private final ConfirmDialog dialog;

    ForgotPasswordDismissListener(ForgotPassword forgotpassword,
            ConfirmDialog dialog) {
        forgotPassword = forgotpassword;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
