/*
 * Logs in with the typed account and password: it shows a progress message via message 2,
 * activates the account with the encoded password, and then sends message 1 or 0 to the login
 * screen's handler.
 */
package com.eldevan.account;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.device.DateFormatter;

class AccountLoginRunnable
    implements Runnable
{
    final AccountLogin login;

    AccountLoginRunnable(AccountLogin login)
    {
      this.login = login;
    }

    public void run() {
      login.message = login.getString(R.string.ruyi_account_login);
      login.mEventHandler.sendEmptyMessage(2);

      String clientId = new LocalSharedPreference(login).getGetuiClientId();
      String account = login.mAccount.getText();
      String password = login.mPassword.getText();
      int code = AccountController.getInstance(login).activateAccount(login, account, DateFormatter.encode(password), clientId);
      // Only -1 maps to message 1; -2 and every other code send 0.
      if (code == -1) {
        login.mEventHandler.sendEmptyMessage(1);
      } else if (code == -2) {
        login.mEventHandler.sendEmptyMessage(0);
      } else {
        login.mEventHandler.sendEmptyMessage(0);
      }
    }
}
