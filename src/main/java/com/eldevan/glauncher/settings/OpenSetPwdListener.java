/*
 * Click handler that opens the SettingGprsSetPwd screen with an explicit intent started from the
 * SettingGprsMain activity.
 */
package com.eldevan.glauncher.settings;

import android.content.Intent;
import android.view.View;

class OpenSetPwdListener
        implements View.OnClickListener {

    final SettingGprsMain owner;

    OpenSetPwdListener(SettingGprsMain main) {
        this.owner = main;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.owner, SettingGprsSetPwd.class);
        this.owner.startActivity(localIntent);
    }
}
