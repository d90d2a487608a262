/*
 * Dismisses the activity's menu dialog when the refresh control is clicked; nothing else happens
 * here.
 */
package com.eldevan.glauncher.appmanager;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final AppListMain activity;

    RefreshClickListener(AppListMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuDialog.dismiss();
    }

}
