/*
 * Hands one CustomiseViewInfo to the launcher when run. The captured callbacks are first passed to
 * Loader.tryGetCallbacks, and a null result skips the binding, so nothing reaches callbacks the
 * loader no longer returns.
 */
package com.eldevan.glauncher;

import com.eldevan.glauncher.model.CustomiseViewInfo;

// Binds the customize view info to the current callbacks.
class BindCustomizeViewTask2 implements Runnable {
        private final LauncherCallbacks callbacks;
        private final CustomiseViewInfo customizeView;
        final Loader loader;

        BindCustomizeViewTask2(Loader loader, LauncherCallbacks callbacks, CustomiseViewInfo customizeView) {
            this.loader = loader;
            this.callbacks = callbacks;
            this.customizeView = customizeView;
        }

        @Override
        public void run() {
            final LauncherCallbacks cb = loader.tryGetCallbacks(callbacks);
            if (cb != null) {
                cb.bindCustomizeView(customizeView);
            }
        }
    }
