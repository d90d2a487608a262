/*
 * On any tap, broadcasts the idle call state through the stored receiver, then asks that receiver
 * to end the call.
 */
package com.eldevan.glauncher.service;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {
    final PhoneReceiver receiver;

    AnswerClickListener(PhoneReceiver receiverParam) {
        this.receiver = receiverParam;
    }

    @Override
    public void onClick(View view) {
        this.receiver.broadcastCallIdle();
        this.receiver.endCall();
    }
}
