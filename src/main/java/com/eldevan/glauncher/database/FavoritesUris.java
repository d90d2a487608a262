package com.eldevan.glauncher.database;

import android.net.Uri;

/**
 * Uris of the favorites table: the items on the home screen pages and the hotseat.
 */
public final class FavoritesUris {

    private FavoritesUris() {
    }

    public static final String TABLE = "favorites";

    /**
     * notify=true makes the provider tell observers about writes. CONTENT_URI_NO_NOTIFY writes
     * silently.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.AUTHORITY
            + "/" + TABLE + "?notify=true");

    public static final Uri CONTENT_URI_NO_NOTIFY = Uri.parse("content://"
            + LauncherProvider.AUTHORITY + "/" + TABLE + "?notify=false");
}
