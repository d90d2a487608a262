/*
 * Caches the four TextViews of a recharge row so RechargeListAdapter looks them up once per
 * inflated view.
 */
package com.eldevan.account;

import android.widget.TextView;

class RechargeViewHolder
{
    TextView moneyView;
    TextView douView;
    TextView upgradeView;
    TextView dateView;
    final MemberRecharge recharge;

    RechargeViewHolder(MemberRecharge memberRecharge)
    {
      this.recharge = memberRecharge;
    }
}
