/*
 * When run, wakes every thread waiting on this task object's own monitor and clears the model's
 * flushPending flag, both while holding that monitor.
 */
package com.eldevan.glauncher;

class LoaderNotifyTask implements Runnable {

        final LauncherModel model;

        LoaderNotifyTask(LauncherModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            synchronized (this) {
                //发送通知
                notifyAll();
                model.flushPending = false;
            }
        }
    }
