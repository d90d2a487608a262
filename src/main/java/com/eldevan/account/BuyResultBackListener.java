/*
 * Finishes the buy-result activity when its close callback fires, so the close control leaves that
 * screen.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class BuyResultBackListener implements FinishCallback {
    BuyResultBackListener(final BuyResultActivity enclosing) {
        super();
        this.activity = enclosing;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    final BuyResultActivity activity;
}
