/*
 * Integer IDs for the app's custom attribute resources, which code and resources refer to through
 * these constants. Every ID shares the high bits 0x7f01, and the low 16 bits cover 0x0000 through
 * 0x0028 with no gap or repeat, giving 41 entries. As public static final int literals they are
 * compile-time constants, so javac copies each value into any class that reads it, and changing
 * one here needs those classes rebuilt.
 */
package com.eldevan.glauncher;

public final class R$attr {
    public static final int allowSingleTap = 0x7f010010;
    public static final int animateOnClick = 0x7f010011;
    public static final int bottomOffset = 0x7f01000e;
    public static final int cellCountX = 0x7f010014;
    public static final int cellCountY = 0x7f010015;
    public static final int cellHeight = 0x7f010017;
    /**
     * cellWidth takes index 0x16 and cellHeight takes 0x17, so the ID order differs from the name
     * order of the fields.
     */
    public static final int cellWidth = 0x7f010016;
    public static final int className = 0x7f01001e;
    public static final int container = 0x7f010020;
    public static final int content = 0x7f01000d;
    public static final int defaultScreen = 0x7f010013;
    public static final int direction = 0x7f01000b;
    public static final int directionpull = 0x7f01000a;
    public static final int handle = 0x7f01000c;
    public static final int heightGap = 0x7f010019;
    public static final int host = 0x7f01001b;
    public static final int icon = 0x7f01001c;
    public static final int ignoreZone = 0x7f010009;
    public static final int maxGap = 0x7f01001a;
    public static final int mode = 0x7f010027;
    public static final int packageName = 0x7f01001f;
    public static final int pageLayoutHeightGap = 0x7f010001;
    public static final int pageLayoutPaddingBottom = 0x7f010003;
    public static final int pageLayoutPaddingLeft = 0x7f010004;
    public static final int pageLayoutPaddingRight = 0x7f010005;
    public static final int pageLayoutPaddingTop = 0x7f010002;
    public static final int pageLayoutWidthGap = 0x7f010000;
    public static final int pageSpacing = 0x7f010006;
    public static final int screen = 0x7f010021;
    public static final int scrollIndicatorPaddingLeft = 0x7f010007;
    public static final int scrollIndicatorPaddingRight = 0x7f010008;
    public static final int sourceImageViewId = 0x7f010012;
    public static final int spanX = 0x7f010024;
    public static final int spanY = 0x7f010025;
    public static final int themeKey = 0x7f010028;
    public static final int title = 0x7f01001d;
    public static final int topOffset = 0x7f01000f;
    public static final int uri = 0x7f010026;
    public static final int widthGap = 0x7f010018;
    /**
     * x and y sit at 0x22 and 0x23, and spanX and spanY follow at 0x24 and 0x25.
     */
    public static final int x = 0x7f010022;
    public static final int y = 0x7f010023;
}
