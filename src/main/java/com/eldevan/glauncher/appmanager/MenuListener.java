/*
 * Top bar callback that opens the activity's menu dialog through showMenu whenever
 * onReloadRequested fires.
 */
package com.eldevan.glauncher.appmanager;

import com.eldevan.common.widget.ComposeConfirmListener;

class MenuListener implements ComposeConfirmListener {
    final AppListMain activity;

    MenuListener(AppListMain activity) {
        this.activity = activity;
    }

    @Override
    public void onReloadRequested() {
        activity.showMenu();
    }
}
