/*
 * Puts the activity into uninstall mode from a menu item. Every position does the same thing, and
 * the title changes while the right-hand control is hidden.
 */
package com.eldevan.glauncher.appmanager;

import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.R;

class SelectModeClickListener implements AdapterView.OnItemClickListener {
    final AppListMain activity;

    SelectModeClickListener(AppListMain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.uninstallMode = true;
        // The adapter gets the flag as well, while app taps read the activity's own copy.
        activity.adapter.setUninstallMode(activity.uninstallMode);
        activity.topBar.setTitle(activity.getString(R.string.app_name_uninstall));
        activity.topBar.setRightVisible(false);
        activity.menuDialog.dismiss();

    }
}
