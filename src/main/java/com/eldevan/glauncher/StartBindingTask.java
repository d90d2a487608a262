/*
 * Opens a binding pass by calling startBinding on the launcher once Loader.tryGetCallbacks returns
 * the callbacks; the caller is logged only when the call is made.
 */
package com.eldevan.glauncher;

import com.eldevan.glauncher.tool.LogUtil;

class StartBindingTask implements Runnable {
        private final LauncherCallbacks callbacks;
        final Loader loader;

        StartBindingTask(Loader loader, LauncherCallbacks callbacks) {
            this.loader = loader;
            this.callbacks = callbacks;
        }

        @Override
        public void run() {
            final LauncherCallbacks cb = loader.tryGetCallbacks(callbacks);
            if (cb != null) {
                LogUtil.logWithCaller("startBinding");
                cb.startBinding();
            }
        }
    }
