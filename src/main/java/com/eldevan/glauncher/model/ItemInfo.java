package com.eldevan.glauncher.model;

/**
 * One item of the home screen, as a row of the favorites table: its type (0 app, 1 shortcut, 2 to 4
 * custom views, 6 folder), its container (-100 desktop, -101 hotseat, or a folder's id) and its cell.
 */
public class ItemInfo {

    /**
     * -1 marks an id, container, screen or cell that is not yet set. A new item spans one cell.
     */
    public static final int NO_ID = -1;

    public long id = NO_ID;
    public int itemType;
    public long container = NO_ID;
    public long screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    @Override
    public String toString() {
        return "Item(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screen + " cellX=" + cellX + " cellY=" + cellY
                + " spanX=" + spanX + " spanY=" + spanY + " title=" + title + ")";
    }
}
