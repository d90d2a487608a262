/*
 * Stands for the phone's SIM subscription behind the framework's SmsManager under Robolectric.
 * Robolectric has no SMS system service, so SmsManager.getDefault() cannot look up its
 * subscription and divideMessage() fails; here the default SmsManager is given subscription 1,
 * as on a phone with one SIM. Its sends then reach Robolectric's ShadowSmsManager, which records
 * them. Host.install() calls register().
 */
package com.eldevan.host;

import android.telephony.SmsManager;

import org.robolectric.util.ReflectionHelpers;

final class SmsServiceHost {

    private SmsServiceHost() {
    }

    static void register() {
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
    }
}
