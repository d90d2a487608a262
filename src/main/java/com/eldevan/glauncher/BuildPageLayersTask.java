/*
 * Runnable that asks the launcher's workspace to build its page hardware layers, and skips the
 * call when the workspace field is null.
 */
package com.eldevan.glauncher;

class BuildPageLayersTask implements Runnable {
    final Launcher launcher;
    BuildPageLayersTask(Launcher launcher) {
        this.launcher = launcher;
    }
    
    public void run() {
        if (launcher.mWorkspace != null) {
            launcher.mWorkspace.buildPageHardwareLayers();
        }
    }
}
