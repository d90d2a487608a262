/*
 * Handles taps on the floating call window's pickup and hangup buttons through static state on
 * PhoneReceiver: the window manager, the call and dial views with their params, the attached flag
 * and a tap counter. Both buttons broadcast the idle state first. Hangup then ends the call, and
 * pickup either retries telephony or swaps the windows.
 */
package com.eldevan.glauncher.service;

import android.view.View;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.SettingsPrefs;

class FloatWindowClickListener implements View.OnClickListener {
    final PhoneReceiver receiver;

    FloatWindowClickListener(PhoneReceiver receiverParam) {
        this.receiver = receiverParam;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_button_pickup:
                receiver.broadcastCallIdle();
                // The counter is static, so taps from every instance add up: 0→1 and 1→2 reach
                // acquireTelephony, and 2→3 passes the check below.
                PhoneReceiver.retryCount = (PhoneReceiver.retryCount + 1);
                // After the third tap, swap the call view for the dial view
                if (PhoneReceiver.retryCount > 2) {
                    // While the call view is null nothing happens and the counter is not reset, so
                    // each later tap lands here again.
                    if (PhoneReceiver.callView != null) {
                        try {
                            PhoneReceiver.windowManager
                                    .removeView(PhoneReceiver.callView);
                            PhoneReceiver.viewAttached = false;
                            PhoneReceiver.retryCount = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SettingsPrefs
                                .getInstance(this.receiver.appContext)
                                .setCoverMode(
                                        SettingsPrefs.STATE_ALT);
                        // Removal and adding sit in separate tries, so a failed removal is printed
                        // and the dial view is still added. The counter is reset by whichever step
                        // succeeds, and the attached flag is cleared only by a successful removal.
                        try {
                            PhoneReceiver.windowManager.addView(
                                    PhoneReceiver.dialView,
                                    PhoneReceiver.dialLayoutParams);
                            PhoneReceiver.retryCount = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    this.receiver.acquireTelephony();
                }
                break;
            case R.id.phone_button_hangup:
                receiver.broadcastCallIdle();
                receiver.endCall();
        }
    }
}
