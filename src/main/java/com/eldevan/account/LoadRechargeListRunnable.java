/*
 * Loads the recharge list for the current jid into MemberRecharge.mList and then sends message 2,
 * which RechargeHandler turns into a list refresh; the adapter reads mList directly.
 */
package com.eldevan.account;

import com.eldevan.common.account.AccountInfo;

class LoadRechargeListRunnable
    implements Runnable
{
    final MemberRecharge recharge;

    LoadRechargeListRunnable(MemberRecharge paramMemberRecharge)
    {
      this.recharge = paramMemberRecharge;
    }

    public void run() {
      AccountInfo model = this.recharge.mAccountController.getAccountModel(this.recharge, false);
      this.recharge.mList = this.recharge.mAccountController.fetchRechargeList(this.recharge, model.jid);
      this.recharge.mHandle.sendEmptyMessage(2);
    }
}
