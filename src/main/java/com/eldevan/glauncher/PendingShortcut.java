/*
 * Mutable holder for a shortcut being added. The constructor sets its intent, title and launch
 * intent, while the icon bitmap and icon resource stay null until set.
 */
package com.eldevan.glauncher;

import android.content.Intent;
import android.graphics.Bitmap;

class PendingShortcut {
    String title;
    Bitmap icon;
    Intent intent;
    Intent.ShortcutIconResource iconResource;
    Intent launchIntent;

    public PendingShortcut(Intent intent, String name, Intent launchIntent) {
        this.intent = intent;
        this.title = name;
        this.launchIntent = launchIntent;
    }
}
