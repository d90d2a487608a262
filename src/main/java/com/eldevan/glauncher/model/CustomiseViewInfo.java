package com.eldevan.glauncher.model;

/**
 * A cell drawn by its own view (types 2 to 4): 2 the control centre, 3 and 4 the clock.
 */
public class CustomiseViewInfo extends ItemInfo {

    public int themeKey;

    public CustomiseViewInfo(int itemType) {
        // The type is taken as given, with no range check.
        this.itemType = itemType;
    }
}
