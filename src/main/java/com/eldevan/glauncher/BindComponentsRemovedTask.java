/*
 * Forwards removed package names and app entries to the launcher callbacks. The call is skipped
 * when the model's callbacks have changed or gone since the task was created, so an outdated
 * launcher is never told.
 */
package com.eldevan.glauncher;

import java.util.ArrayList;

    class BindComponentsRemovedTask implements Runnable {
        private final LauncherCallbacks callbacks;
        private final ArrayList componentNames;
        private final ArrayList apps;
        /**
         * Passed through as the matchPackageNamesOnly argument; PackageChangeTask sets it true
         * only for change type 3.
         */
        private final boolean permanent;
        final PackageChangeTask parent;

        BindComponentsRemovedTask(PackageChangeTask parent, LauncherCallbacks callbacks,
                                  ArrayList componentNames, ArrayList apps, boolean permanent) {
            this.parent = parent;
            this.callbacks = callbacks;
            this.componentNames = componentNames;
            this.apps = apps;
            this.permanent = permanent;
        }

        @Override
        public void run() {
            final LauncherCallbacks oldCallbacks = parent.model.callbacks != null
                ? (LauncherCallbacks) parent.model.callbacks.get()
                : null;
            if (callbacks == oldCallbacks && oldCallbacks != null) {
                callbacks.bindComponentsRemoved(componentNames, apps, permanent);
            }
        }
    }
