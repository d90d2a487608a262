/*
 * Attached to a recharge list, this listener keeps a reference to the activity and ignores every
 * item click, so tapping a row starts nothing here.
 */
package com.eldevan.account;

import android.view.View;
import android.widget.AdapterView;

class RechargeItemListener implements AdapterView.OnItemClickListener {
    RechargeItemListener(final RechargeActivity enclosing) {
        super();
        this.activity = enclosing;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        // Intentionally does nothing.
    }

    final RechargeActivity activity;
}
