/*
 * Binds the whole folder map in one call once Loader.tryGetCallbacks returns the callbacks; a null
 * result skips the bind and the map goes unused.
 */
package com.eldevan.glauncher;

import java.util.HashMap;

class BindFoldersTask2 implements Runnable {
        private final LauncherCallbacks callbacks;
        final Loader loader;
        private final HashMap folders;

        BindFoldersTask2(Loader loader, LauncherCallbacks callbacks, HashMap folders) {
            this.loader = loader;
            this.callbacks = callbacks;
            this.folders = folders;
        }

        @Override
        public void run() {
            final LauncherCallbacks cb = loader.tryGetCallbacks(callbacks);
            if (cb != null) {
                cb.bindFolders(folders);
            }
        }
    }
