/*
 * Keeps decoded bitmaps in one lazily created instance, and every read and write is synchronized
 * on that instance, so threads can share it.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Process-wide store of decoded shortcut bitmaps (contact letter icons), by key.
 */
public class ShortcutIconCache {

    private static ShortcutIconCache instance;

    private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    private ShortcutIconCache() {
    }

    public static synchronized ShortcutIconCache getInstance(Context context) {
        if (instance == null) {
            instance = new ShortcutIconCache();
        }
        return instance;
    }

    public synchronized Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }

    public synchronized void putBitmap(String key, Bitmap bitmap) {
        // A null bitmap is never stored, so a null from getBitmap always means the key has no
        // entry.
        if (bitmap != null) {
            bitmaps.put(key, bitmap);
        }
    }
}
