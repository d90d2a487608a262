/*
 * Activates the account off the UI thread. It tells the screen to show loading, joins the first
 * count entries of inputs into one code, encodes it, and calls activateAccount with the typed id
 * and the stored push client id. Status -1 posts 1 to the handler; anything else posts 0.
 */
package com.eldevan.account;

import android.util.Log;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.device.DateFormatter;

class RuyiLoginTask implements Runnable {
    RuyiLoginTask(final RuyiAccountLogin enclosing, final int count) {
        super();
        this.login = enclosing;
        this.count = count;
    }

    @Override
    public void run() {
        this.login.handler.sendEmptyMessage(2);
        Log.d("AccountChpwd", "pwd");
        final StringBuffer sb = new StringBuffer();
        // count must not exceed the size of inputs; with count 3 and inputs "1", "2", "3", "4",
        // the code is "123".
        for (int i = 0; i < this.count; ++i) {
            sb.append(this.login.inputs.get(i));
        }
        final LocalSharedPreference localPre = new LocalSharedPreference(this.login);
        final String client_id = localPre.getGetuiClientId();
        final String acount = this.login.et_ruyi_id.getText().toString();
        final AccountController accLogin = AccountController.getInstance(this.login);
        final int status = accLogin.activateAccount(this.login.mContext, acount, DateFormatter.encode(sb.toString()), client_id);
        if (status == -1) {
            this.login.handler.sendEmptyMessage(1);
        } else if (status == -2) {
            this.login.handler.sendEmptyMessage(0);
        } else {
            this.login.handler.sendEmptyMessage(0);
        }
    }

    private final int count;
    final RuyiAccountLogin login;
}
