/*
 * Runnable wrapper that, when run, passes the stored folder map to the launcher's bindFolders.
 */
package com.eldevan.glauncher;

import java.util.HashMap;

class BindFoldersTask implements Runnable {
    final Launcher launcher;
    private final HashMap folders;

    BindFoldersTask(Launcher launcher, HashMap folders) {
        this.launcher = launcher;
        this.folders = folders;
    }
    
    public void run() {
        launcher.bindFolders(folders);
    }
}
