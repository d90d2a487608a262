/*
 * Tells the launcher that a page was bound synchronously, if Loader.tryGetCallbacks still returns
 * callbacks.
 */
package com.eldevan.glauncher;

import com.eldevan.glauncher.tool.LogUtil;

class PageBoundTask implements Runnable {
        private final LauncherCallbacks callbacks;
        final Loader loader;

        private final int page;

        PageBoundTask(Loader loader, LauncherCallbacks callbacks, int page) {
            this.loader = loader;
            this.callbacks = callbacks;
            this.page = page;
        }

        @Override
        public void run() {
            // The log is written before the callback check, so it appears even when the call is
            // skipped.
            LogUtil.logWithCaller("onPageBoundSynchronously");
            final LauncherCallbacks cb = loader.tryGetCallbacks(callbacks);
            if (cb != null) {
                cb.onPageBoundSynchronously(page);
            }

        }
    }
