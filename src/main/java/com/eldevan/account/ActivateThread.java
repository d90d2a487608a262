/*
 * Sends a mobile number and activation code to the server on its own thread, storing the freshly
 * loaded account model and the server result on MemberActivate before signalling its event
 * handler, which reads both.
 */
package com.eldevan.account;

import com.eldevan.common.account.AccountHttp;

class ActivateThread extends Thread
{
    final MemberActivate activity;
    private final String mobile;
    private final String code;

    ActivateThread(MemberActivate paramMemberActivate, String paramString1, String paramString2)
    {
      this.activity = paramMemberActivate;
      this.mobile = paramString1;
      this.code = paramString2;
    }

    public void run() {
      this.activity.accountModel = this.activity.mAccountCtrl.getAccountModel(this.activity, false);
      String myjid = this.activity.accountModel.jid;
      this.activity.activate_result = AccountHttp.activateCode(this.activity, myjid, this.mobile, this.code, this.activity.accountModel.grade);
      if (this.activity.activate_result != null)
      {
        // Result codes 0, 1 and 2 map to the same message numbers; any other code sends nothing,
        // so the screen keeps its current state.
        int i = this.activity.activate_result.head.result;
        if (i == 0)
        {
          this.activity.mEventHandler.sendEmptyMessage(0);
        }

        if (i == 1)
        {
          this.activity.mEventHandler.sendEmptyMessage(1);
        }

        if (i == 2)
        {
          this.activity.mEventHandler.sendEmptyMessage(2);
        }

      }
      else
      {
        this.activity.mEventHandler.sendEmptyMessage(0);
      }
    }
}
