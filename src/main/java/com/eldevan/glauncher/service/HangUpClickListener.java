/*
 * Toggles the speaker on each tap. When media is ready and the attached flag is false, it first
 * sends a simulated headset hook and waits.
 */
package com.eldevan.glauncher.service;

import android.view.View;

class HangUpClickListener implements View.OnClickListener {
    final PhoneReceiver receiver;

    HangUpClickListener(PhoneReceiver receiverParam) {
        this.receiver = receiverParam;
    }

    @Override
    public void onClick(View view) {
        if (PhoneReceiver.mediaReady && !PhoneReceiver.viewAttached) {
            PhoneReceiver.simulateHeadsetHook(this.receiver.appContext);
            try {
                // Blocks the click thread for 1000 ms between the hook and the toggle. An
                // interrupt only prints its trace, and the toggle still runs.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.receiver.toggleSpeaker();
    }
}
