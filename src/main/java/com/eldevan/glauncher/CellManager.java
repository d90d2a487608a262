package com.eldevan.glauncher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Cell geometry of the home screen for each mode, from the screen size and ModeManager's
 * ModeConfig (columns, rows and one hotseat row).
 */
public class CellManager {

    private static CellManager instance;

    private final Context context;

    public static synchronized CellManager getInstance(Context context) {
        if (instance == null) {
            instance = new CellManager(context.getApplicationContext());
        }
        return instance;
    }

    private CellManager(Context context) {
        this.context = context;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    private ModeConfig config(int mode) {
        return ModeManager.getInstance(context).getModeConfig(mode);
    }

    private int currentMode() {
        return ModeManager.getInstance(context).getCurrentModeConfig().getModeId();
    }

    /**
     * Integer division drops the remainder: 1080 px wide with 4 columns gives 270. A mode with 0
     * columns throws ArithmeticException.
     */
    public int getCellWidth(int mode) {
        return metrics().widthPixels / config(mode).getColumns();
    }

    /** The pages' rows and the hotseat row share the screen height. */
    public int getCellHeight(int mode) {
        // The + 1 is the hotseat row. For example, 1920 px high with 5 rows gives 1920 / 6 = 320.
        return metrics().heightPixels / (config(mode).getRows() + 1);
    }

    public int getCellWidth() {
        // The mode is read on every call, so results follow a mode switch without keeping any
        // state here.
        return getCellWidth(currentMode());
    }

    public int getCellHeight() {
        return getCellHeight(currentMode());
    }

    /** The side of a square that fits in a cell of this mode. */
    public int getCellSize(int mode) {
        // Half the smaller side of the cell: 270 x 320 gives 270 / 2 = 135.
        return Math.min(getCellWidth(mode), getCellHeight(mode)) / 2;
    }

    public int getCellTopMargin(int mode) {
        // A quarter of the height the icon leaves free: (320 - 135) / 4 = 46.
        return (getCellHeight(mode) - getCellSize(mode)) / 4;
    }

    public int getIconSize() {
        return getCellSize(currentMode());
    }

    public int getIconPadding(int mode) {
        return getCellWidth(mode) / 10;
    }

    public int getDrawablePadding(int mode) {
        return getCellHeight(mode) / 20;
    }

    /** Text size in pixels: compact modes take the next smaller size tier. */
    public int getTextSize(int mode) {
        int sp = ConfigHelper.getSizeForLevel(context, config(mode).isCompact() ? 3 : 2);
        // Converted from sp with the display metrics, so the result follows the user's font scale.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public int getNavBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and then the height is 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
