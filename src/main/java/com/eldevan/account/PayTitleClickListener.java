/*
 * Finishes the Pay screen when its title bar close callback fires.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class PayTitleClickListener implements FinishCallback {
    PayTitleClickListener(final Pay enclosing) {
        super();
        this.pay = enclosing;
    }

    @Override
    public void onClose() {
        this.pay.finish();
    }

    final Pay pay;
}
