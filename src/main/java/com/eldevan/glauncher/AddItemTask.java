/*
 * Saves one launcher item through a ContentResolver, then records it in the shared in-memory
 * model. The insert runs first, outside any lock. Afterwards, while holding LauncherModel.bgLock,
 * the item is indexed by id and added to the folder, workspace or customize-view collections
 * according to its type and container. Other threads that take the same lock therefore see all
 * indexes updated together.
 */
package com.eldevan.glauncher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.util.Log;

import com.eldevan.glauncher.database.FavoritesUris;
import com.eldevan.glauncher.model.CustomiseViewInfo;
import com.eldevan.glauncher.model.FolderInfo;
import com.eldevan.glauncher.model.ItemInfo;

class AddItemTask implements Runnable {
    private final ItemInfo item;
    private final long screen;
    private final int cellX;
    private final int cellY;
    private final int spanX;
    private final ContentResolver resolver;
    private final ContentValues values;
    private final boolean isNewItem;

    AddItemTask(ItemInfo item, long screen, int cellX, int cellY, int spanX,
                ContentResolver resolver, boolean isNewItem, ContentValues values) {
        this.item = item;
        this.screen = screen;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.resolver = resolver;
        this.isNewItem = isNewItem;
        this.values = values;


    }

    @Override
    public void run() {
        String debugString = "DbDebug    Add item (" + item.title + ") to db, id: "
            + item.id + " (" + screen + ", " + cellX + ", " + cellY + ", "
            + spanX + ")";
        // The same text goes to the in-app dump buffer and to logcat, so it shows up when the dump
        // logs are printed.
        Launcher.sDumpLogs.add(debugString);
        Log.d("Launcher.Model", debugString);
        resolver.insert(
            isNewItem ? FavoritesUris.CONTENT_URI : FavoritesUris.CONTENT_URI_NO_NOTIFY,
            values);

        synchronized (LauncherModel.bgLock) {
            LauncherModel.checkItemInfo(item.id, item, null);
            // Every item is indexed by id whatever its type; the switch below only adds it to
            // further collections.
            LauncherModel.itemsIdMap.put(item.id, item);
            switch (item.itemType) {
                // Type 6 is cast to FolderInfo, so an item of this type must be a FolderInfo or
                // the cast throws ClassCastException.
                case 6:
                    LauncherModel.folders.put(item.id, (FolderInfo) item);
                    // Fall through
                case 0:
                case 1:
                    // -100: desktop, -101: hotseat
                    if (item.container == -100L ||
                            item.container == -101L) {
                        // 将desktop跟hotseat上的项加入
                        LauncherModel.workspaceItems.add(item);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    // Types 2 to 4 are added regardless of container; any other type stays only in
                    // itemsIdMap.
                    LauncherModel.customizeViews.add((CustomiseViewInfo) item);
                    break;
                default:
                    break;
            }
        }
    }
}
