/*
 * Runs on the thread started by SimUtils.startSosCountdown and sends the SOS message by SMS to
 * every saved SOS contact. It stops early, logging an error, when no SIM is detected or no SOS
 * contacts are stored. Each contact id is mapped to its first phone number, a SIM is chosen, and
 * MmsSender.sendSms is called once per number.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.util.Log;

import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.sos.SosManager;

import java.util.List;

class SosCountdownSmsSender implements Runnable {

    private final Context context;

    SosCountdownSmsSender(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!SimUtils.hasSimCard(context)) {
            Log.e("YAOO", "countdown timer-->no sim card");
            return;
        }

        List<String> sosNumbers = SosManager.getInstance(context).getSosContactIds(false);
        if (sosNumbers.size() == 0) {
            Log.e("YAOO", "countdown timer-->sendSms: no number");
            return;
        }

        StringBuilder SOSNumsBuilder = new StringBuilder();//保存的是ID
        for (String id : sosNumbers) {
            SOSNumsBuilder.append(ContactManager.getFirstNumberByRawId(context, id))
                    .append(";");
        }

        String message = SosManager.getInstance(context).getSosMessage();
        List<SimInfo> simInfos = MmsSender.getSimInfos(context);
        int simInfoSize = (simInfos != null) ? simInfos.size() : 0;
        int simId = 0;
        if ((simInfos != null) && !simInfos.isEmpty()) {
            if (simInfoSize == 2) {
                /* 双卡 */
                int sosSim = SosManager.getInstance(context).getSavedContactId()
;
                // With two SIMs, the value from getSavedContactId is used as the list index, and
                // -1 falls back to the first SIM. A single SIM always uses the first entry. With
                // no SIM info, simId stays 0 and a size of 0 is passed on.
                simId = (sosSim != -1) ? simInfos.get(sosSim).simId : simInfos.get(0).simId;
            } else {
                /* 单卡 */
                simId = simInfos.get(0).simId;
            }
        }
        // Numbers are joined with ";" and split again; split drops the trailing empty entry, so
        // "a;b;" yields two numbers.
        String[] sosNumbersArray = (SOSNumsBuilder.toString()).split(";");
        for (String phoneNumber : sosNumbersArray) {
            MmsSender.sendSms(context, phoneNumber, message, simId, -1L, simInfoSize, null);
        }
    }
}
