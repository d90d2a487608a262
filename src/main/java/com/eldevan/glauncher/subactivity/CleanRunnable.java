/*
 * When run, posts message 0 so the handler shows progress, then calls freeStorage on the same
 * thread.
 */
package com.eldevan.glauncher.subactivity;

class CleanRunnable implements Runnable {
    final MyClean activity;

    CleanRunnable(MyClean myclean)
    {
        super();
        activity = myclean;
    }

    @Override
    public void run()
    {
        activity.handler.sendEmptyMessage(0);
        activity.freeStorage();
    }
}
