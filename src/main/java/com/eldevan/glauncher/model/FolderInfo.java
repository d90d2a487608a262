package com.eldevan.glauncher.model;

import java.util.ArrayList;

/**
 * A folder cell (type 6); its items are the favorites whose container is the folder's id.
 */
public class FolderInfo extends ItemInfo {

    /**
     * Items are kept in insertion order.
     */
    public final ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();
    public int themeKey;

    public FolderInfo() {
        itemType = 6;
    }

    public void add(ShortcutInfo item) {
        contents.add(item);
    }

    public void remove(ShortcutInfo item) {
        // ShortcutInfo and ItemInfo keep Object.equals, so only this very instance is removed. An
        // item that is absent is ignored.
        contents.remove(item);
    }
}
