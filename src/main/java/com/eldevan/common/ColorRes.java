package com.eldevan.common;

/** Resource ids of type color for the shared widgets; each field holds the resource of its own name. */
public final class ColorRes {
    /**
     * Values are copied from R when this class first loads, so they always match the current
     * build's ids.
     */
    public static final int actionButtonStateText = R.color.actionButtonStateText;
    public static final int actionButtonText = R.color.actionButtonText;
    public static final int c = R.color.c;
    public static final int downloadingButtonText = R.color.downloadingButtonText;
    public static final int pausedButtonText = R.color.pausedButtonText;
}
