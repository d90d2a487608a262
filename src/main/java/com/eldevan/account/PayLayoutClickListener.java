/*
 * Starts a payment on a layout click by calling doPay with a fixed subject string and the screen's
 * current moneyPrice.
 */
package com.eldevan.account;

import android.view.View;

class PayLayoutClickListener implements View.OnClickListener {
    PayLayoutClickListener(final Pay enclosing) {
        super();
        this.pay = enclosing;
    }

    @Override
    public void onClick(final View view) {
        this.pay.doPay("\u5982\u610f\u8c46\u5145\u503c", this.pay.moneyPrice);
    }

    final Pay pay;
}
