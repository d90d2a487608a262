package com.eldevan.glauncher.sos;

import android.content.Context;

/**
 * The last known position sent with SOS messages. It is kept in the same settings table as the
 * other SOS settings: SosManager.setLatitude/setLongitude write it, these getters read it back
 * ("" while none is known).
 */
public class SosLocation {
    /**
     * SosManager's setters must write under these same keys.
     */
    static final String LATITUDE_KEY = "sos_latitude";
    static final String LONGITUDE_KEY = "sos_longitude";

    private final Context context;

    private SosLocation(Context context) {
        this.context = context;
    }

    public static SosLocation getInstance(Context context) {
        // Each call builds a new object holding only the context, and values are read fresh every
        // time.
        return new SosLocation(context);
    }

    public String getLatitude() {
        String value = SosManager.getInstance(context).getSetting(LATITUDE_KEY);
        // A missing value becomes "", so callers never get null.
        return value == null ? "" : value;
    }

    public String getLongitude() {
        String value = SosManager.getInstance(context).getSetting(LONGITUDE_KEY);
        return value == null ? "" : value;
    }
}
