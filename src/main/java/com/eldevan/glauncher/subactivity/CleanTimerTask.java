/*
 * Waits 550 ms on the timer thread, then calls MyClean.killBackgroundApps; an interrupt during the
 * wait is printed, and the kill still runs.
 */
package com.eldevan.glauncher.subactivity;

import java.util.TimerTask;

class CleanTimerTask extends TimerTask {
    final MyClean activity;

    CleanTimerTask(MyClean myclean)
    {
        super();
        activity = myclean;
    }

    @Override
    public void run()
    {
	
	try {
		Thread.currentThread();
		Thread.sleep(550);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	activity.killBackgroundApps();
    }
}
