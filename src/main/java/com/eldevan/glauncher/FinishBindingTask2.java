/*
 * Ends a binding pass: calls finishBindingItems when Loader.tryGetCallbacks still returns
 * callbacks, logging the caller first.
 */
package com.eldevan.glauncher;

import com.eldevan.glauncher.tool.LogUtil;

class FinishBindingTask2 implements Runnable {
        private final LauncherCallbacks callbacks;
        final Loader loader;

        private final long t;

        FinishBindingTask2(Loader loader, LauncherCallbacks callbacks, long t) {
            this.loader = loader;
            this.callbacks = callbacks;
            this.t = t;
        }

        @Override
        public void run() {
            final LauncherCallbacks cb = loader.tryGetCallbacks(callbacks);
            if (cb != null) {
                LogUtil.logWithCaller("finishBindingItems");
                cb.finishBindingItems();
            }
            // Cleared even when no callbacks were returned, so the loader is not left marked as
            // binding.
            loader.binding = false;
        }
    }
