/*
 * Forwards the custom button tap to the top bar's CustomActionListener; there is no default action
 * when none is registered.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarCustomClickListener implements View.OnClickListener {

    final HappyTopBarView topBar;

    TopBarCustomClickListener(HappyTopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (this.topBar.customListener != null) {
            this.topBar.customListener.onCustomClick();
        }
    }

}
