/*
 * Back tap on HappyTopBarView: a registered back listener takes over entirely; otherwise the
 * hosting Activity is finished, and a non-Activity context leaves the tap unhandled.
 */
package com.eldevan.common.widget;

import android.app.Activity;
import android.view.View;

class TopBarBackClickListener implements View.OnClickListener {

    final HappyTopBarView topBar;

    TopBarBackClickListener(HappyTopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (this.topBar.backListener != null)
            this.topBar.backListener.onHappyTopBarBack();
        else {
            if (this.topBar.context instanceof Activity) {
                ((Activity) this.topBar.context).finish();
            }
        }
    }

}
