/*
 * Delivers a list of updated apps to the launcher when run. It does so only if the callbacks
 * captured when the task was created are still the model's current, non-null callbacks; otherwise
 * the list is dropped.
 */
package com.eldevan.glauncher;

import java.util.ArrayList;

    class BindAppsUpdatedTask implements Runnable {
        private final LauncherCallbacks callbacks;
        private final ArrayList apps;
        final PackageChangeTask parent;

        BindAppsUpdatedTask(PackageChangeTask parent, LauncherCallbacks callbacks, ArrayList apps) {
            this.parent = parent;
            this.callbacks = callbacks;
            this.apps = apps;
        }

        @Override
        public void run() {
            final LauncherCallbacks oldCallbacks = parent.model.callbacks != null
                ? (LauncherCallbacks) parent.model.callbacks.get()
                : null;
            if (callbacks == oldCallbacks && oldCallbacks != null) {
                callbacks.bindAppsUpdated(apps);
            }
        }
    }
