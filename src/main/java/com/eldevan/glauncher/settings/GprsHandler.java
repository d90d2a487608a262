/*
 * Handler that reaches SettingGprsMain only through a WeakReference, so messages are dropped once
 * the activity is gone. Message 0 shows contentLayout (View.VISIBLE). Message 1 hides it
 * (View.GONE) and refreshes the GPRS state. Other codes are ignored.
 */
package com.eldevan.glauncher.settings;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class GprsHandler
        extends Handler {
    private WeakReference<SettingGprsMain> mainRef = null;

    public GprsHandler(SettingGprsMain main) {
        mainRef = new WeakReference<>(main);
    }

    public void handleMessage(Message paramMessage) {
        SettingGprsMain main = mainRef.get();
        if (main != null) {
            switch (paramMessage.what) {
                default:
                    return;
                case 0:
                    main.contentLayout.setVisibility(0);
                    return;
                case 1:
                    main.contentLayout.setVisibility(8);
                    main.refreshGprsState();
                    return;
            }
        }
    }
}
