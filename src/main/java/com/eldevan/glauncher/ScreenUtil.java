package com.eldevan.glauncher;

import android.app.Activity;

import com.eldevan.common.ui.LayoutSizer;

/**
 * Heights of the parts of a screen, in pixels.
 */
public class ScreenUtil {

    /** The height of a bar at the screen's edge: callers size their bottom bars and rows with it. */
    public static int getScreenHeight(Activity activity) {
        // This is the bottom bar height, which is the top bar height from LayoutSizer, not the
        // display height.
        return getBottomBarHeight(activity);
    }

    public static int getTopBarHeight(Activity activity) {
        return LayoutSizer.getInstance(activity).getTopBarHeight();
    }

    public static int getBottomBarHeight(Activity activity) {
        // Both bars share one size: the top bar height.
        return getTopBarHeight(activity);
    }

    public static int getTopInset(Activity activity) {
        // The insets are the bar heights.
        return getTopBarHeight(activity);
    }

    public static int getBottomInset(Activity activity) {
        return getBottomBarHeight(activity);
    }

    private static int getDisplayHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** The panel above a list: a quarter of the screen. */
    public static int getPanelHeight(Activity activity) {
        // Integer division: a 1920 px display gives 480.
        return getDisplayHeight(activity) / 4;
    }

    /** The upper section of a detail screen: two fifths of the screen. */
    public static int getSectionHeight(Activity activity) {
        // Multiplying first keeps the remainder. A 1003 px display gives 401, where dividing first
        // would give 400.
        return getDisplayHeight(activity) * 2 / 5;
    }

    /** What is left below the top bar. */
    public static int getBodyHeight(Activity activity) {
        // Display height minus the top bar. For example, 1920 px with a 96 px bar gives 1824.
        return getDisplayHeight(activity) - getTopBarHeight(activity);
    }
}
