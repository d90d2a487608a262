/*
 * Silences the ringer from the incoming call view and restyles that view through static fields on
 * PhoneReceiver.
 */
package com.eldevan.glauncher.service;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class SilentModeClickListener implements View.OnClickListener {
    final PhoneReceiver receiver;

    SilentModeClickListener(PhoneReceiver receiverParam) {
        this.receiver = receiverParam;
    }

    @Override
    public void onClick(View view) {
        AudioManager am = (AudioManager) ((Context) receiver.contextRef.get())
                .getSystemService("audio");
        // Acts only in AudioManager ringer mode 2 (normal) and switches to 0 (silent). In any
        // other mode a tap does nothing.
        if (am.getRingerMode() == 2) {
            PhoneReceiver.ringerSilenced = true;
            am.setRingerMode(0);
            PhoneReceiver.statusText.setText(receiver.appContext
                    .getString(2131362894));
            PhoneReceiver.incomingLayout.setBackgroundResource(2130837602);
            receiver.broadcastCallIdle();
        }
    }
}
