/*
 * Turns a workspace xml into favorites rows in a single pass of an XmlPullParser.
 * workspaceResource picks the xml, load reads each element's Favorite attributes into
 * ContentValues and inserts them, and intentOf builds the launch intent for plain favorites. While
 * a folder is open, its children take the folder's row id as container, a running index as cellX,
 * and the folder's mode.
 */
package com.eldevan.glauncher.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.ConfigManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Seeds the favorites table from res/xml (default_workspace, customise_workspace for the custom
 * configuration, pad_workspace on large screens). Each element carries the Favorite attributes;
 * its tag gives the item type: favorite (0 another app, 1 a screen of this app or an intent uri),
 * controlcenter (2), clock (3), weather (4), folder (6, holding favorites).
 */
public final class FavoritesLoader {

    private static final String TAG = "FavoritesLoader";

    private FavoritesLoader() {
    }

    /**
     * Custom mode wins over screen size; otherwise a smallest width of 600dp or more selects the
     * pad layout.
     */
    public static int workspaceResource(Context context) {
        if (ConfigManager.getInstance(context).getConfig().isCustomMode()) {
            return R.xml.customise_workspace;
        }
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return R.xml.pad_workspace;
        }
        return R.xml.default_workspace;
    }

    /** Inserts the items of the xml; returns how many were inserted. */
    public static int load(Context context, SQLiteDatabase db, int resId) {
        int count = 0;
        XmlResourceParser parser = context.getResources().getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // Row id of the folder whose children are being read, or -1 outside a folder; folderIndex
        // and folderMode belong with it.
        long folderId = -1;
        int folderIndex = 0;
        int folderMode = 0;
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Closing a folder ends the child context, so later elements use their own
                // container, cell and mode again.
                if (event == XmlPullParser.END_TAG && "folder".equals(parser.getName())) {
                    folderId = -1;
                    continue;
                }
                // Only start tags are handled, and the root favorites element is skipped.
                if (event != XmlPullParser.START_TAG || "favorites".equals(parser.getName())) {
                    continue;
                }
                String tag = parser.getName();
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Favorite);
                ContentValues values = new ContentValues();
                values.put(LauncherProvider.FAVORITE_TITLE, a.getString(R.styleable.Favorite_title));
                values.put(LauncherProvider.FAVORITE_CONTAINER,
                        folderId != -1 ? folderId : a.getInt(R.styleable.Favorite_container, -100));
                values.put(LauncherProvider.FAVORITE_SCREEN, a.getInt(R.styleable.Favorite_screen, 0));
                // Folder children are numbered along cellX from 0, with cellY 0: the third child
                // inserted gets cellX 2.
                values.put(LauncherProvider.FAVORITE_CELL_X,
                        folderId != -1 ? folderIndex : a.getInt(R.styleable.Favorite_x, 0));
                values.put(LauncherProvider.FAVORITE_CELL_Y,
                        folderId != -1 ? 0 : a.getInt(R.styleable.Favorite_y, 0));
                values.put(LauncherProvider.FAVORITE_SPAN_X, a.getInt(R.styleable.Favorite_spanX, 1));
                values.put(LauncherProvider.FAVORITE_SPAN_Y, a.getInt(R.styleable.Favorite_spanY, 1));
                values.put(LauncherProvider.FAVORITE_THEME_KEY, a.getInt(R.styleable.Favorite_themeKey, 0));
                values.put(LauncherProvider.FAVORITE_MODE,
                        folderId != -1 ? folderMode : a.getInt(R.styleable.Favorite_mode, 0));
                int itemType;
                if ("folder".equals(tag)) {
                    itemType = 6;
                } else if ("controlcenter".equals(tag)) {
                    itemType = 2;
                } else if ("clock".equals(tag)) {
                    itemType = 3;
                } else if ("weather".equals(tag)) {
                    itemType = 4;
                } else {
                    // Any other tag is a favorite; if its intent cannot be built it is skipped
                    // with no row, after its attributes are released.
                    Intent intent = intentOf(context, a);
                    if (intent == null) {
                        a.recycle();
                        continue;
                    }
                    String packageName = a.getString(R.styleable.Favorite_packageName);
                    // Type 0 needs a packageName that differs from this app; a uri favorite with
                    // no packageName, or one naming this app, gets 1.
                    itemType = packageName != null && !context.getPackageName().equals(packageName) ? 0 : 1;
                    values.put(LauncherProvider.FAVORITE_INTENT, intent.toUri(0));
                }
                a.recycle();
                values.put(LauncherProvider.FAVORITE_ITEM_TYPE, itemType);
                // A failed insert returns -1; that row is not counted, does not open a folder and
                // does not advance the child index.
                long id = db.insert(FavoritesUris.TABLE, null, values);
                if (id > 0) {
                    count++;
                    if (itemType == 6) {
                        folderId = id;
                        folderIndex = 0;
                        // The folder's mode is kept so that each child inherits it.
                        folderMode = values.getAsInteger(LauncherProvider.FAVORITE_MODE);
                    } else if (folderId != -1) {
                        folderIndex++;
                    }
                }
            }
        } catch (XmlPullParserException e) {
            Log.w(TAG, "Got exception parsing favorites.", e);
        } catch (IOException e) {
            // A parse error ends the load; rows inserted before it stay, and the count includes
            // them.
            Log.w(TAG, "Got exception parsing favorites.", e);
        } finally {
            parser.close();
        }
        return count;
    }

    private static Intent intentOf(Context context, TypedArray a) {
        // A uri attribute takes precedence over packageName and className.
        String uri = a.getString(R.styleable.Favorite_uri);
        if (uri != null) {
            try {
                return Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                Log.w(TAG, "Shortcut has malformed uri: " + uri);
                return null;
            }
        }
        String packageName = a.getString(R.styleable.Favorite_packageName);
        String className = a.getString(R.styleable.Favorite_className);
        if (packageName == null || className == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(packageName, className);
        // Other apps are started as launcher entries in a new task; a screen of this app keeps a
        // plain explicit intent.
        if (!context.getPackageName().equals(packageName)) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return intent;
    }
}
