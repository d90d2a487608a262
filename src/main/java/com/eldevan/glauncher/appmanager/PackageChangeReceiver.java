/*
 * Receives the package and external-app broadcasts for the app list and answers each one, whatever
 * its action, by reloading the list.
 */
package com.eldevan.glauncher.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {
    final AppListMain activity;

    PackageChangeReceiver(AppListMain activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadApps();
    }
}
