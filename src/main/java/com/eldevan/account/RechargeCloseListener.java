/*
 * Closes the recharge screen when the widget holding this callback reports that it has closed.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class RechargeCloseListener
    implements FinishCallback
{
    final MemberRecharge recharge;

    RechargeCloseListener(MemberRecharge paramMemberRecharge)
    {
      this.recharge = paramMemberRecharge;
    }

    public void onClose() {
      this.recharge.finish();
    }
}
