/*
 * Adapts the top bar's back action to the login screen: when the back callback fires, the held
 * AccountLogin activity is finished.
 */
package com.eldevan.account;

import com.eldevan.common.widget.HappyTopBarBackListener;

class AccountLoginFinishListener implements HappyTopBarBackListener
{
    final AccountLogin accountLogin;

    AccountLoginFinishListener(AccountLogin accountlogin)
    {
        accountLogin = accountlogin;
    }

    @Override
    public void onHappyTopBarBack()
    {
        accountLogin.finish();
    }
}
