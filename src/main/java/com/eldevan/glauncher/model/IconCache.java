/*
 * Turns cells into icon bitmaps and keeps each under a string key, so cells with the same theme
 * key or the same intent share one bitmap. getIcon picks the key and the source, falls back to the
 * default icon, and toBitmap sizes the result to CellManager's current icon size. flush empties
 * the map, so the next getIcon redraws every icon at the then-current size and theme.
 */
package com.eldevan.glauncher.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.theme.ThemeManager;

import java.util.HashMap;

/**
 * Cell icons as bitmaps: the theme's cell icon for a themeKey, otherwise the icon of the activity
 * the intent starts, otherwise the default icon. Each is drawn once at the current cell icon size.
 */
public class IconCache {

    private final Context context;
    private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

    public IconCache(Context context) {
        this.context = context;
    }

    public synchronized Bitmap getIcon(ShortcutInfo info) {
        // A positive themeKey wins over the intent; with neither, all such cells share the
        // "default" key.
        String key = info.themeKey > 0 ? "theme:" + info.themeKey
                : (info.intent != null ? info.intent.toUri(0) : "default");
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            Drawable drawable = null;
            if (info.themeKey > 0) {
                drawable = ThemeManager.getInstance(context).getCellDrawable(info.themeKey);
            } else if (info.intent != null) {
                try {
                    // An activity that cannot be resolved leaves drawable null, which falls
                    // through to the default icon below.
                    drawable = context.getPackageManager().getActivityIcon(info.intent);
                } catch (PackageManager.NameNotFoundException e) {
                    drawable = null;
                }
            }
            if (drawable == null) {
                drawable = context.getResources().getDrawable(com.eldevan.glauncher.R.drawable.icon);
            }
            bitmap = toBitmap(drawable);
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    public synchronized void flush() {
        cache.clear();
    }

    /**
     * A BitmapDrawable is scaled with filtering; any other drawable is drawn onto a fresh square
     * ARGB_8888 bitmap, e.g. 96 by 96 when the icon size is 96.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            int size = CellManager.getInstance(context).getIconSize();
            return Bitmap.createScaledBitmap(source, size, size, true);
        }
        int size = CellManager.getInstance(context).getIconSize();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }
}
