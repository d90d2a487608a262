/*
 * Writes the changed columns of one launcher item to the content provider. Then, under
 * LauncherModel.bgLock, it checks the item and moves the model's copy into or out of the workspace
 * list to match its new container. The database write happens before the lock is taken.
 */
package com.eldevan.glauncher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import com.eldevan.glauncher.model.ItemInfo;

class ItemUpdateTask implements Runnable {
    private final ContentResolver resolver;
    private final Uri uri;
    private final ContentValues values;
    private final long itemId;
    private final ItemInfo item;
    private final StackTraceElement[] stackTrace;

    ItemUpdateTask(ContentResolver resolver, Uri uri, ContentValues values,
                   long itemId, ItemInfo item, StackTraceElement[] stackTrace) {
        this.resolver = resolver;
        this.uri = uri;
        this.values = values;
        this.itemId = itemId;
        this.item = item;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        // Selection and its arguments are null, so the URI alone must identify the row to update.
        resolver.update(uri, this.values, null, null);
        synchronized (LauncherModel.bgLock) {
            LauncherModel.checkItemInfo(itemId, item, stackTrace);

            // -100: desktop, -101: hotseat
            if (item.container != -100L &&
                item.container != -101L) {
                // A container other than desktop or hotseat is expected to be a known folder id.
                // If it is not, the error is only logged and the debug buffer dumped, and the
                // update continues.
                if (!LauncherModel.folders.containsKey(item.container)) {
                    Log.e("Launcher.Model", "item: " + item
                        + " container being set to: " + item.container
                        + ", not in the list of folders");
                    Launcher.dumpDebugLogsToConsole();
                }
            }

            // Keep the list of desktop and hotseat items in step with the item's container
            ItemInfo modelItem = LauncherModel.itemsIdMap.get(itemId);
            // Uses the instance held in itemsIdMap rather than the passed item; if the id is not
            // indexed, the workspace list is left untouched.
            if (modelItem != null) {
                if (modelItem.container != -100L &&
                        modelItem.container != -101L) {
                    LauncherModel.workspaceItems.remove(modelItem);
                } else {
                    switch (modelItem.itemType) {
                        case 0:
                        case 1:
                        case 6:
                            // The contains check stops the item from being listed twice when it
                            // stays on the desktop or hotseat.
                            if (!LauncherModel.workspaceItems.contains(modelItem)) {
                                LauncherModel.workspaceItems.add(modelItem);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
