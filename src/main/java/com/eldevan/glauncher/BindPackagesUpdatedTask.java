/*
 * Pushes the widget and shortcut list gathered by PackageChangeTask to the launcher. When run, it
 * compares the callbacks captured at creation with the model's current ones and binds only if they
 * are the same non-null object, so a replaced launcher receives nothing.
 */
package com.eldevan.glauncher;

import java.util.ArrayList;

    class BindPackagesUpdatedTask implements Runnable {
        private final LauncherCallbacks callbacks;
        private final ArrayList packages;

        final PackageChangeTask parent;

        BindPackagesUpdatedTask(PackageChangeTask parent, LauncherCallbacks callbacks,
                                ArrayList packages) {
            this.parent = parent;
            this.callbacks = callbacks;
            this.packages = packages;
        }

        @Override
        public void run() {
            final LauncherCallbacks oldCallbacks = parent.model.callbacks != null
                ? (LauncherCallbacks) parent.model.callbacks.get()
                : null;
            if (callbacks == oldCallbacks && oldCallbacks != null) {
                callbacks.bindPackagesUpdated(packages);
            }
        }
    }
