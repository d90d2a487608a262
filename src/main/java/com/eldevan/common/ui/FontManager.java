package com.eldevan.common.ui;

import android.content.Context;
import android.database.Cursor;

import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;

/**
 * Text sizes in pixels. Each size is a base size in dp, scaled by the user's text-size level and,
 * for the per-level sizes, by the layout level (Parent is larger than Children). The level is the
 * one ConfigHelper keeps in the settings table (0 to 2 large_1 to large_3, 3 standard, 4 small;
 * unset: 2, or 1 while the launcher mode is 3 or 4).
 */
public class FontManager {

	public static final int FONT_DIM_11 = 11;
	public static final int FONT_DIM_14 = 14;
	public static final int FONT_DIM_17 = 17;
	public static final int FONT_DIM_18 = 18;
	public static final int FONT_DIM_20 = 20;
	public static final int FONT_DIM_26 = 26;
	public static final int FONT_DIM_27 = 27;

	/** Scale per size level, indexed by the level. */
	private static final float[] LEVEL_SCALES = { 1.1f, 1.2f, 1.3f, 1.0f, 0.9f };

	private static FontManager instance;

	private final float density;
	private int fontLevel;

	/**
	 * Density is taken once from the first context and kept for the life of the singleton.
	 */
	private FontManager(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static synchronized FontManager getInstance(Context context) {
		if (instance == null) {
			instance = new FontManager(context);
		}
		// The saved level is reread on every call, so it replaces any level set through
		// setFontLevel. Each call therefore also queries the provider.
		instance.fontLevel = readSizeLevel(context);
		return instance;
	}

	private static int readSizeLevel(Context context) {
		String level = readSetting(context, LauncherColumns.SIZE_LEVEL);
		if (level == null || level.length() == 0) {
			String mode = readSetting(context, LauncherColumns.LAUNCHER_MODE);
			// With no level saved, launcher mode 3 or 4 gives level 1 (scale 1.2). Any other mode
			// gives level 2 (scale 1.3).
			return ("3".equals(mode) || "4".equals(mode)) ? 1 : 2;
		}
		try {
			// A numeric value is used as is, with no check that it lies between 0 and 4.
			return Integer.parseInt(level);
		} catch (NumberFormatException e) {
			// Saved text that is not a number falls back to level 2.
			return 2;
		}
	}

	private static String readSetting(Context context, String key) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(LauncherProvider.contentUri,
					new String[] { LauncherColumns.valueColumn },
					LauncherColumns.keyColumn + " = ?", new String[] { key }, null);
			// A missing row, a null cursor or any query failure all read as unset.
			return (cursor != null && cursor.moveToFirst()) ? cursor.getString(0) : null;
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** Uses the given size level until the next getInstance reads the saved one again. */
	public void setFontLevel(int level) {
		fontLevel = level;
	}

	/** Pixel size of dim at the current size level. */
	public int getDimensionOf(int dim) {
		return getScaledDimension(dim, fontLevel);
	}

	/** Pixel size of dim at the given size level. */
	public int getScaledDimension(int dim, int level) {
		// level must be 0 to 4, or the array index throws. Example: dim 18, density 2, level 2
		// gives round(18 × 2 × 1.3) = round(46.8) = 47 px.
		return Math.round(dim * density * LEVEL_SCALES[level]);
	}

	/** Pixel size of dim, not following the size level. */
	public int getRawDimension(int dim) {
		return Math.round(dim * density);
	}

	private int forLevel(LayoutLevel level, int children, int parent) {
		// Any level other than Parent takes the children size.
		return getDimensionOf(level == LayoutLevel.Parent ? parent : children);
	}

	public int getTitleTextSize() { return getDimensionOf(20); }
	public int getMinorTextSize() { return getDimensionOf(14); }
	public int getButtonTextSize() { return getDimensionOf(18); }
	public int getNoteTextSize() { return getDimensionOf(13); }
	public int getHeadingSize() { return getDimensionOf(22); }
	public int getLargeScaledSize() { return getDimensionOf(26); }
	public int getSmallTextSize() { return getDimensionOf(12); }
	public int getHintTextSize() { return getDimensionOf(15); }
	public int getLargeBodySize() { return getDimensionOf(19); }
	public int getCaptionTextSize() { return getDimensionOf(21); }
	public int getBodyTextSize() { return getDimensionOf(16); }
	public int getHugeScaledSize() { return getDimensionOf(32); }
	public int getSubtitleSize() { return getDimensionOf(14); }
	public int getContentTextSize() { return getDimensionOf(17); }
	public int getExtraLargeSize() { return getDimensionOf(28); }
	public int getInputTextSize() { return getDimensionOf(18); }
	public int getTextSize() { return getDimensionOf(18); }


	/**
	 * At level 3 and density 3, Parent gives 24 × 3 = 72 px and Children gives 60 px.
	 */
	public int getDimensionForLevel(LayoutLevel level) { return forLevel(level, 20, 24); }
	public int getSecondaryDimension(LayoutLevel level) { return forLevel(level, 16, 20); }
	public int getTertiaryDimension(LayoutLevel level) { return forLevel(level, 18, 22); }
	public int getQuaternaryDimension(LayoutLevel level) { return forLevel(level, 17, 21); }
	public int getPaddingDimension(LayoutLevel level) { return forLevel(level, 14, 18); }
	public int getContentDimension(LayoutLevel level) { return forLevel(level, 16, 20); }
}
