/*
 * Plays the device's part under Robolectric: registers the stand-in system providers (contacts, call
 * log, messages) and starts the stand-in server. Start and the tests call install().
 */
package com.eldevan.host;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelephony;

public final class Host {

    private Host() {
    }

    public static void install() {
        // The device's own messaging app is the default SMS app until this app is made it.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        Robolectric.setupContentProvider(MessageStoreProvider.class, "sms");
        Robolectric.setupContentProvider(MessageStoreProvider.class, "mms");
        Robolectric.setupContentProvider(MessageStoreProvider.class, "mms-sms");
        SmsServiceHost.register();

        Robolectric.setupContentProvider(ContactsHostProvider.class, ContactsHostProvider.AUTHORITY);
        Robolectric.setupContentProvider(CallLogHostProvider.class, CallLogHostProvider.AUTHORITY);
        HostServer.start();
        MarketServer.register();
        AuthorizeServer.register();
        AccountServer.register();
    }
}
