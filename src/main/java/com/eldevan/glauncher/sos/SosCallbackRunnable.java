/*
 * Runs SimUtils.startSosCountdown with the owning SosShow's context on whatever thread starts this
 * runnable.
 */
package com.eldevan.glauncher.sos;

import com.eldevan.glauncher.mms.SimUtils;

class SosCallbackRunnable implements Runnable {

    final SosCountdownTimer countdownTimer;

    SosCallbackRunnable(SosCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void run() {
        SimUtils.startSosCountdown(countdownTimer.show.context);
    }
}
