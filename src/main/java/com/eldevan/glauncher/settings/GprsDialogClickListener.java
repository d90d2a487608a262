/*
 * Click handler that closes the owner's sim_gprs dialog.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class GprsDialogClickListener
        implements View.OnClickListener {
    final SettingGprsMain owner;

    GprsDialogClickListener(SettingGprsMain main) {
        this.owner = main;
    }

    public void onClick(View paramView) {
        this.owner.sim_gprs.dismiss();
    }
}
