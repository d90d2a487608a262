/*
 * Handles a tap on an app in the activity's list. In choose mode it broadcasts the picked app and
 * the target cell as an add or replace action, then closes the activity. Otherwise it uninstalls
 * or launches the app, depending on the activity's uninstall flag.
 */
package com.eldevan.glauncher.appmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppListMain activity;

    AppItemClickListener(AppListMain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's displayed list, so it must match what the adapter
        // currently shows.
        AppInfo info = (AppInfo) activity.adapter.getDisplayedApps().get(position);
        if (activity.choose) {
            Intent intent = new Intent();
            if (activity.replace)
                intent.setAction("allapplist.application.replace");
            else
                intent.setAction("allapplist.application.added");
            intent.putExtra("cellxy", activity.cellPosition);
            // The order is class name, package name, icon type as text, then label, so receivers
            // read the array by index.
            String app[] = new String[4];
            app[0] = info.component.getClassName();
            app[1] = info.component.getPackageName();
            app[2] = String.valueOf(info.iconType);
            app[3] = info.label;
            intent.putExtra("application", app);
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            if (activity.uninstallMode) {
                AppManager.getInstance(activity).uninstallPackage(info.component.getPackageName());
            } else {
                AppManager.getInstance(activity).launchComponent(activity, info.component);
            }
        }
    }
}
