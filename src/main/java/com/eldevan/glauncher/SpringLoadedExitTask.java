/*
 * Runnable that leaves spring-loaded drag mode in one of two ways, chosen at construction: it
 * either shows the workspace with animation, passing the completion runnable, or calls
 * exitSpringLoadedDragMode.
 */
package com.eldevan.glauncher;

class SpringLoadedExitTask implements Runnable {
        final Launcher launcher;
        private final boolean showWorkspace;
        private final Runnable onFinished;
        SpringLoadedExitTask(Launcher launcher, boolean showWorkspace,
                Runnable onFinished) {
            this.launcher = launcher;
            this.showWorkspace = showWorkspace;
            this.onFinished = onFinished;
        }
        
        public void run() {
            // onFinished is handed only to showWorkspace, so the exitSpringLoadedDragMode path
            // never runs it.
            if (showWorkspace) {
                // Show the workspace
                launcher.showWorkspace(true, onFinished);
            } else {
                launcher.exitSpringLoadedDragMode();
            }
        }
    }
