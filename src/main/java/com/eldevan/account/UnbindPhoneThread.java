/*
 * Checks the login password for the current jid and id card, then sends 4 on -1 or 5 on any other
 * code, which MemberCenterHandler shows as unbind success or failure.
 */
package com.eldevan.account;

class UnbindPhoneThread extends Thread
{
    final UnbindPhoneConfirmListener parent;

    UnbindPhoneThread(UnbindPhoneConfirmListener parent)
    {
      this.parent = parent;
    }

    public void run() {
      int code = this.parent.center.mAccountCtrl.checkLoginPwd(this.parent.center, this.parent.center.accountModel.jid, this.parent.center.accountModel.idCard);
      if (code == -1)
        this.parent.center.mHandler.sendEmptyMessage(4);
      else
        this.parent.center.mHandler.sendEmptyMessage(5);
    }
}
