/*
 * Plays the device's part under Robolectric: registers the stand-in system providers (contacts, call
 * log, messages) and starts the stand-in server. Start and the tests call install().
 */
package com.eldevan.host;

public final class Host {

    private Host() {
    }

    public static void install() {
        HostServer.start();
    }
}
