/*
 * Forwards retry clicks to the owner's NetworkActionListener, which must be set before a click.
 */
package com.eldevan.common.network;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ConnectNetwork owner;

    RetryClickListener(ConnectNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onRetry();
    }

}
