/*
 * Finishes the Ruyidou activity when its top bar close callback fires, so the bar acts as a back
 * control.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class RuyidouTopBarListener implements FinishCallback {
    RuyidouTopBarListener(final RuyidouActivity enclosing) {
        super();
        this.activity = enclosing;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    final RuyidouActivity activity;
}
