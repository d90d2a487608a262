/*
 * Close callback that finishes the forgot-password activity it was built with, ending that screen.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class ForgotPasswordFinishListener implements FinishCallback
{
    final ForgotPassword forgotPassword;

    ForgotPasswordFinishListener(ForgotPassword forgotpassword)
    {
        forgotPassword = forgotpassword;
    }

    @Override
    public void onClose()
    {
        
        forgotPassword.finish();
        
    }
}
