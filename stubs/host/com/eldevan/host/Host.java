/*
 * Plays the device's part under Robolectric: registers the stand-in system providers (contacts, call
 * log, messages), gives the device an IMEI, lets the media player play any source and starts the
 * stand-in server. Start and the tests call install().
 */
package com.eldevan.host;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephony;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    /** The device id that TelephonyManager.getDeviceId() answers. */
    public static final String IMEI = "860000000000017";

    private Host() {
    }

    public static void install() {
        // The device's own messaging app is the default SMS app until this app is made it.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        Robolectric.setupContentProvider(MessageStoreProvider.class, "sms");
        Robolectric.setupContentProvider(MessageStoreProvider.class, "mms");
        Robolectric.setupContentProvider(MessageStoreProvider.class, "mms-sms");
        SmsServiceHost.register();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        // Robolectric's media player refuses a source it has no media info for: one second of sound for any.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Robolectric.setupContentProvider(ContactsHostProvider.class, ContactsHostProvider.AUTHORITY);
        Robolectric.setupContentProvider(CallLogHostProvider.class, CallLogHostProvider.AUTHORITY);
        HostServer.start();
        MarketServer.register();
        AuthorizeServer.register();
        AccountServer.register();
    }
}
