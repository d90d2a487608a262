package com.eldevan.common;

/** Resource ids of type dimen for the shared widgets; each field holds the resource of its own name. */
public final class DimenIds {
    /**
     * Field names follow the resource names exactly, snake_case included, as in
     * top_bar_title_size.
     */
    public static final int settingIconLeftMargin = R.dimen.settingIconLeftMargin;
    public static final int top_bar_title_size = R.dimen.top_bar_title_size;
}
