/*
 * Forwards settings clicks to the owner's NetworkActionListener, which must be set before a click.
 */
package com.eldevan.common.network;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final ConnectNetwork owner;

    SettingsClickListener(ConnectNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onOpenSettings();
    }

}
