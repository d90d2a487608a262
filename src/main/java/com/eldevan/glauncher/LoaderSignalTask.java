/*
 * While holding the loader's monitor, sets loadStepFinished and wakes one thread waiting on that
 * monitor.
 */
package com.eldevan.glauncher;

class LoaderSignalTask implements Runnable {

        final Loader loader;

        LoaderSignalTask(Loader loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            synchronized (loader) {
                loader.loadStepFinished = true;
                loader.notify();
            }
        }
}
