/*
 * Registers or logs the device in without user input, using the MAC address (or the device id when
 * that is null) as its identity, and reports the outcome to AccountLogin's event handler as
 * message 3.
 */
package com.eldevan.account;

import android.os.Message;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.device.DeviceInfo;

class AccountAutoLoginRunnable implements Runnable
{
    final AccountLogin login;

    AccountAutoLoginRunnable(AccountLogin login)
    {
      this.login = login;
    }

    @Override
    public void run() {
      String mac = DeviceInfo.getMacAddress3(this.login);
      String imei = DeviceInfo.getDeviceId2(this.login);
      if (mac == null) {
        mac = imei;
      }

      String clientId = new LocalSharedPreference(this.login).getGetuiClientId();
      
      AccountInfo model = this.login.mAccountCtrl.registerOrLogin(this.login, imei, mac, clientId, "YOUR_APP_KEY");
      Message msg = this.login.mEventHandler.obtainMessage(3);
      // The message carries status, count and jid only when the status is 11 or writing the
      // account model returns -1; in every other case it is sent with its default fields.
      if (model == null)
      {
        this.login.mEventHandler.sendMessage(msg);
      }
      else if (model.status != 11 && this.login.mAccountCtrl.writeAccountModel(this.login, model) != -1)
      {
        this.login.mEventHandler.sendMessage(msg);
      }
      else
      {
        msg.arg1 = model.status;
        msg.arg2 = model.count;
        msg.obj = model.jid;
        this.login.mEventHandler.sendMessage(msg);
      }
    }
}
