/*
 * Exposes generated resource ids for an icon drawable and an array as constants.
 */
package com.eldevan.common;

public final class DrawableIds {
    
    /** 图标资源  */
    public static final int iconResId = R.drawable.icon;

    public static final int a = R.array.a;
}
