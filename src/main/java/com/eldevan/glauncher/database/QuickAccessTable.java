package com.eldevan.glauncher.database;

import android.net.Uri;

/**
 * The items that can be reached from the home screen: rows of the favorites table, with their
 * mode and intent.
 */
public final class QuickAccessTable {

    private QuickAccessTable() {
    }

    /**
     * Writes through this uri send no change notifications.
     */
    public static final Uri QUICK_ACCESS_MULTI_MEDIA_SOURCE_CONTENT_URI = FavoritesUris.CONTENT_URI_NO_NOTIFY;
}
