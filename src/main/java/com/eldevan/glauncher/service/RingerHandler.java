/*
 * Handler on the supplied Looper that acts only on message code 2 and ignores every other code.
 * For code 2 it forces the normal ringer, updates a system setting, then sends a broadcast, in
 * that order.
 */
package com.eldevan.glauncher.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

class RingerHandler extends Handler {
    final PhoneReceiver receiver;

    public RingerHandler(PhoneReceiver receiverParam, Looper looper) {
        super(looper);
        this.receiver = receiverParam;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 2:
                // Restore the normal ringer and let the ringer mode affect the ring stream
                AudioManager audioManager = (AudioManager) receiver.appContext
                        .getSystemService(Context.AUDIO_SERVICE);
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                // A missing setting reads as 0. The OR keeps bits already set, so 0 becomes 4,
                // while 38 stays 38 because it already holds that bit.
                int setting = Settings.System.getInt(
                        receiver.appContext.getContentResolver(),
                        "mode_ringer_streams_affected", 0);
                Settings.System.putInt(
                        receiver.appContext.getContentResolver(),
                        "mode_ringer_streams_affected", setting | 4);
                receiver.appContext.sendBroadcast(new Intent(
                        "com.zyt.speaker_number"));
                break;
        }
    }
}
