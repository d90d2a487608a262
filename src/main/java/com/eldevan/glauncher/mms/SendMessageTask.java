/*
 * Sends one SMS to each valid number among the first count entries of the shared recipient list,
 * and passes every send the full list of valid numbers.
 */
package com.eldevan.glauncher.mms;

import android.telephony.PhoneNumberUtils;
import android.util.Log;

class SendMessageTask implements Runnable {
    final MessageCompose compose;
    private final int count;
    private final String body;
    private final int simSlot;

    SendMessageTask(MessageCompose compose, int count, String body, int simSlot) {
        this.compose = compose;
        this.count = count;
        this.body = body;
        this.simSlot = simSlot;
    }

    @Override
    public void run() {
        // The first pass joins the valid numbers with trailing semicolons, for example "123;456;",
        // so the list is complete before any send.
        StringBuffer newBuffer = new StringBuffer();
        for (int k = 0; k < this.count; k++) {
            // count must not exceed the size of recipientNumbers, or get throws; invalid numbers
            // are only logged.
            String num = MessageCompose.recipientNumbers.get(k);
            if (PhoneNumberUtils.isGlobalPhoneNumber(num)) {
                newBuffer.append(num).append(";");
            }
        }
        for (int k = 0; k < this.count; k++) {
            String num = MessageCompose.recipientNumbers.get(k);
            if (PhoneNumberUtils.isGlobalPhoneNumber(num)) {
                MmsSender.sendSms(compose, num, this.body, this.simSlot, -2L, compose.simCards.size(), newBuffer.toString());
            } else {
                Log.e("MMS", "invalid receiver number");
            }
        }
    }
}
