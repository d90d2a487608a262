/*
 * Loads the wallpaper Drawable from a file path stored in private SharedPreferences and caches it
 * in a static field shared by every instance. Callers store the chosen path under newPathKey.
 * getWallpaper compares it with currentPathKey, which loadWallpaperFile writes only after a
 * successful decode.
 */
package com.eldevan.glauncher.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class WallpaperLoader {

    /**
     * Static, so every instance reads and replaces the same cached image.
     */
    private static Drawable cachedWallpaper;
    private Bitmap bitmap = null;
    private String currentPath;
    public static String preferenceName = "ruyiui_preference";
    public static String currentPathKey = "wallpaper_current_path";
    public static String newPathKey = "wallpaper_new_path";

    public static String readPreference(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Returns null when the key was never saved.
        String result = settings.getString(key, null);
        return result;
    }

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread and returns only when the write has
        // finished.
        editor.commit();
    }

    private Drawable loadWallpaperFile(Context context, String path) {
        File file = new File(path);
        if (file.exists()) {
            // A missing or undecodable file leaves both the cache and currentPathKey unchanged, so
            // the next call retries the same path and returns the previous image, or null if none
            // was cached.
            if ((bitmap = BitmapFactory.decodeFile(path)) != null) {
                cachedWallpaper = new BitmapDrawable(bitmap);
                savePreference(context, currentPathKey, path);
            }
        }

        return cachedWallpaper;
    }

    // Decodes the file again only when the selected path changed or nothing is cached yet.
    public Drawable getWallpaper(Context context) {
        // Example: new a.jpg and current b.jpg decodes a.jpg and saves it as current; the next
        // call, with both a.jpg, returns the cache. With no new path saved, the cache is returned
        // as it is, possibly null.
        String newPath = readPreference(context, newPathKey);
        currentPath = readPreference(context, currentPathKey);

        if (newPath != null) {
            if (newPath.equals(currentPath)) {
                if (cachedWallpaper != null) {
                    return cachedWallpaper;
                } else {
                    return loadWallpaperFile(context, newPath);
                }
            } else {
                return loadWallpaperFile(context, newPath);
            }
        } else {
            return cachedWallpaper;
        }
    }
}
