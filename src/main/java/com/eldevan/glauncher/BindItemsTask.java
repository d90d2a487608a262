/*
 * Runnable wrapper that, when run, asks the launcher to bind the stored item list using the start
 * and end indices it was built with.
 */
package com.eldevan.glauncher;

import java.util.ArrayList;

class BindItemsTask implements Runnable {
    final Launcher launcher;
    private final ArrayList items;
    private final int start;
    private final int end;
    BindItemsTask(Launcher launcher, ArrayList items, int start, int end) {
        this.launcher = launcher;
        this.items = items;
        this.start = start;
        this.end = end;
    }
    
    public void run() {
        launcher.bindItems(items, start, end);
    }
}
