/*
 * Binds one slice of a shared item list to the launcher, if Loader.tryGetCallbacks still returns
 * callbacks.
 */
package com.eldevan.glauncher;

import java.util.ArrayList;

class BindItemsTask2 implements Runnable {
        private final LauncherCallbacks callbacks;
        final Loader loader;

        private final ArrayList items;

        private final int count;
        private final int startIndex;

        BindItemsTask2(Loader loader, LauncherCallbacks callbacks, ArrayList items, int start, int count) {
            this.loader = loader;
            this.callbacks = callbacks;
            this.items = items;
            this.startIndex = start;
            this.count = count;
        }

        @Override
        public void run() {
            final LauncherCallbacks cb = loader.tryGetCallbacks(callbacks);
            if (cb != null) {
                // The end passed is startIndex plus count; for example, start 6 with count 6 binds
                // with end 12. The list itself is shared, and only the bounds differ per task.
                cb.bindItems(items, startIndex, startIndex + count);
            }
        }
    }
