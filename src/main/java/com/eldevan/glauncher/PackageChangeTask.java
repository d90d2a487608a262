/*
 * Handles one package event: it works out what changed and posts bind tasks to the model's handler
 * so the launcher hears about it. Each posted task checks again that the launcher callbacks are
 * unchanged before binding. With no callbacks, the event is dropped with a warning. Every handled
 * event also reposts the full widget and shortcut list.
 */
package com.eldevan.glauncher;

import android.content.Intent;
import android.util.Log;

import com.eldevan.glauncher.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tells the callbacks about a changed package.
 */
class PackageChangeTask implements Runnable {

    final LauncherModel model;

    int changeType;

    String[] packages;

    public PackageChangeTask(LauncherModel model, int operation, String[] packages) {
        this.model = model;
        this.changeType = operation;
        this.packages = packages;
    }

    @Override
    public void run() {

        final LauncherApplication app = model.app;
        String[] packages = this.packages;
        final ArrayList<AppInfo> removedApps = new ArrayList<AppInfo>();

        final LauncherCallbacks callbacks =
            model.callbacks != null ? (LauncherCallbacks) model.callbacks.get() : null;

        if (callbacks == null) {
            Log.w("Launcher.Model", "Nobody to tell about the new app.  Launcher is probably loading.");
            return;
        }

        // 1: package added
        if (changeType == 1) {
            // Only the first package name is used, so type 1 needs a non-empty array; the new
            // AppInfo carries just the launch component.
            String packageName = packages[0];
            Intent launchIntent = model.app.getPackageManager().getLaunchIntentForPackage(
                packageName);
            if (launchIntent != null && launchIntent.getComponent() != null) {
                final ArrayList<AppInfo> added = new ArrayList<AppInfo>();
                AppInfo appInfo = new AppInfo();
                appInfo.componentName = launchIntent.getComponent();

                added.add(appInfo);
                model.handler.post(new BindAppsUpdatedTask(this, callbacks, added));
            }
        }

        // 3: package removed
        if (changeType == 3
            || !removedApps.isEmpty()) {
            boolean permanent = false;
            if (changeType == 3) {
                // permanent is true exactly when the change type is 3.
                permanent = true;
            }
            ArrayList<String> removed = new ArrayList<String>(
                Arrays.asList(packages));
            model.handler.post(new BindComponentsRemovedTask(this, callbacks, removed, removedApps, permanent));
        }

        // Posted after the other tasks, so the launcher gets the app and removal updates before
        // the package list.
        final ArrayList<Object> widgets = LauncherModel.getWidgetsAndShortcuts(app);
        model.handler.post(new BindPackagesUpdatedTask(this, callbacks, widgets));
    }
}
