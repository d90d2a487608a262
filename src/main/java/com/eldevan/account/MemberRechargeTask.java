/*
 * Runs after a successful payment, off the UI thread. It scales the chosen price by 100 (30
 * becomes 3000), records the recharge through memberRecharge, then opens the result screen with
 * that amount and the current time.
 */
package com.eldevan.account;

import android.content.Intent;

import com.eldevan.common.device.Clock;

class MemberRechargeTask implements Runnable {
    MemberRechargeTask(final PayEventHandler enclosing, final Pay pay) {
        super();
        this.handler = enclosing;
        this.pay = pay;
    }

    @Override
    public void run() {
        final int r = this.pay.moneyPrice * 100;
        this.pay.memberRecharge(r);
        final Intent intent =
                new Intent(this.pay, PayResultActivity.class);
        intent.putExtra("money", r);
        intent.putExtra("time", Clock.now());
        intent.setFlags(67108864);
        this.pay.startActivity(intent);
    }

    private final Pay pay;
    final PayEventHandler handler;
}
