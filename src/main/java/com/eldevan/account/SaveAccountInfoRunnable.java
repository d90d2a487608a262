/*
 * Sends profile changes to the account controller, mirrors them into MemberCenter's account model
 * on success, and reports the status to MemberCenter's handler as message 9.
 */
package com.eldevan.account;

import android.os.Message;

class SaveAccountInfoRunnable
    implements Runnable
{
    final MemberCenter center;
    private final int gender;
    private final int avatar;
    private final String nickname;
    private final String signature;
    private final String birthday;

    SaveAccountInfoRunnable(MemberCenter center, int gender, int avatar, String nickname, String signature, String birthday)
    {
      this.center = center;
      this.gender = gender;
      this.avatar = avatar;
      this.nickname = nickname;
      this.signature = signature;
      this.birthday = birthday;
    }

    public void run() {
      // -1 in gender or avatar means the value is not being changed.
      int status = this.center.mAccountCtrl.setAccountInfo(this.center, this.center.accountModel.jid, this.nickname, this.avatar, this.center.accountModel.idCard, this.gender, this.signature, this.birthday);

      // On status -1 the local model follows the server: avatar goes into accountType, signature
      // into address, null or empty nickname and signature are left out, and birthday is not
      // copied.
      if (status == -1) {
        if (this.avatar != -1)
          this.center.accountModel.accountType = this.avatar;
        if (this.gender != -1)
          this.center.accountModel.gender = this.gender;
        if (this.nickname != null) {
          if (this.nickname.length() > 0)
            this.center.accountModel.nickname = this.nickname;
        }
        if (this.signature != null)
          if (this.signature.length() > 0) {
            this.center.accountModel.address = this.signature;
          }
      }
      Message msg = this.center.mHandler.obtainMessage(9);
      // The status travels as arg1 so the handler can choose success, failure or session-timeout
      // text.
      msg.arg1 = status;
      msg.sendToTarget();
    }
}
