/*
 * Runnable wrapper whose only action is to call the launcher's disableWallpaperIfInAllApps.
 */
package com.eldevan.glauncher;

class DisableWallpaperTask implements Runnable {
    final Launcher launcher;
    DisableWallpaperTask(Launcher launcher) {
        this.launcher = launcher;
    }
    
    public void run() {
        launcher.disableWallpaperIfInAllApps();
    }
}
