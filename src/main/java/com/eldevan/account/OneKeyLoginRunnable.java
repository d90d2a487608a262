/*
 * Registers the device for one-key login, using the MAC address or the device id when that is
 * null, then sends message 3 to MainSelectLogin's handler. Status 11 accounts are activated with
 * their jid and phone; other accounts are written locally.
 */
package com.eldevan.account;

import android.os.Message;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.device.DeviceInfo;

class OneKeyLoginRunnable implements Runnable
{
    final MainSelectLogin login;

    OneKeyLoginRunnable(MainSelectLogin paramMainSelectLogin)
    {
      this.login = paramMainSelectLogin;
    }

    public void run() {
      String str1 = DeviceInfo.getMacAddress3(this.login);
      String str2 = DeviceInfo.getDeviceId2(this.login);
      if (str1 == null) {
        str1 = str2;
      }
      String str3 = new LocalSharedPreference(this.login).getGetuiClientId();
      AccountInfo localAccountInfo = this.login.mAccountCtrl.registerAccount(this.login, str2, str1, str3, "YOUR_APP_KEY");
      Message localMessage = this.login.mEventHandler.obtainMessage(3);
      // A null account, or a return other than -1 from activation or writing, sends the message
      // with no jid, which LoginResultHandler treats as failure.
      if (localAccountInfo == null) {
        this.login.mEventHandler.sendMessage(localMessage);
        return;
      }
      if (localAccountInfo.status == 11)
      {
        if (this.login.mAccountCtrl.activateAccount(this.login, localAccountInfo.jid, localAccountInfo.phone, str3) != -1) {
          this.login.mEventHandler.sendMessage(localMessage);
          return;
        }
      }
      else if (this.login.mAccountCtrl.writeAccountModel(this.login, localAccountInfo) != -1) {
        this.login.mEventHandler.sendMessage(localMessage);
        return;
      }
      // Reached only when the chosen call returned -1; status, count and jid let the handler pick
      // the welcome page or the member center.
      localMessage.arg1 = localAccountInfo.status;
      localMessage.arg2 = localAccountInfo.count;
      localMessage.obj = localAccountInfo.jid;
      this.login.mEventHandler.sendMessage(localMessage);
    }
}
