/*
 * Handles MemberRecharge messages: 2, sent after the recharge list loads, refreshes the list view;
 * 1 is swallowed; any other goes to Handler's default.
 */
package com.eldevan.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RechargeHandler extends Handler
{
    final MemberRecharge recharge;

    RechargeHandler(MemberRecharge recharge, Looper looper)
    {
      super(looper);
      this.recharge = recharge;
    }

    public void handleMessage(Message msg) {
      if (msg.what == 2)
        this.recharge.updateListView(false);
      else if (msg.what != 1)
        super.handleMessage(msg);
    }
}
