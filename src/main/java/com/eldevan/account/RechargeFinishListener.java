/*
 * Finishes the recharge activity when its close callback fires, giving the title bar a way back
 * out.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class RechargeFinishListener implements FinishCallback {
    RechargeFinishListener(final RechargeActivity enclosing) {
        super();
        this.activity = enclosing;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    final RechargeActivity activity;
}
