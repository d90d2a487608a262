/*
 * Gives the siminfo provider URI, with _ID inherited from BaseColumns.
 */
package com.eldevan.glauncher.subactivity;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SimInfoContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://telephony/siminfo");
}
