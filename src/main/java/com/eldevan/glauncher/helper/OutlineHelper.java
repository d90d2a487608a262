package com.eldevan.glauncher.helper;

/**
 * The padding around a cell's pressed or focused outline bitmap.
 */
public class OutlineHelper {

    /** Pixels added around the outline; BubbleTextView draws with half of it on each side. */
    public static int padding = 2;

    /**
     * There is no state here. padding is static, shared and writable, so a change reaches every
     * outline drawn after it.
     */
    public OutlineHelper() {
    }
}
