package com.eldevan.common.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes of bars, rows and icons in pixels, worked out from the screen size and the layout level
 * (Parent is larger than Children).
 */
public class LayoutSizer {

	private static LayoutSizer instance;

	private final Context context;

	private LayoutSizer(Context context) {
		this.context = context;
	}

	public static synchronized LayoutSizer getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so the singleton holds no activity. The given
			// context is used only if that is null.
			Context app = context.getApplicationContext();
			instance = new LayoutSizer(app != null ? app : context);
		}
		return instance;
	}

	/**
	 * Metrics are read on each call, so sizes follow rotation and configuration changes.
	 */
	private DisplayMetrics metrics() {
		return context.getResources().getDisplayMetrics();
	}

	public int getScreenWidth() {
		return metrics().widthPixels;
	}

	public int getScreenHeight() {
		return metrics().heightPixels;
	}

	public float getFontScale() {
		return context.getResources().getConfiguration().fontScale;
	}

	public int getTopBarHeight() {
		// Nine percent of the screen height, but never less than 48 dp. At 1920 px high and
		// density 3 this gives max(172, 144) = 172.
		return Math.max(getScreenHeight() * 9 / 100, (int) (48 * metrics().density));
	}

	/** Height of a list row; a medium row is taller than a normal one. */
	public int getRowHeight(boolean medium) {
		// Multiplying before dividing means only the result is truncated. At 1920 px high, a
		// normal row is 192 and a medium row is 230.
		return getScreenHeight() * (medium ? 12 : 10) / 100;
	}

	public int getItemHeight(boolean medium) {
		return getRowHeight(medium);
	}

	public int getWidthThirty() {
		// A 1080 px wide screen gives 324.
		return getScreenWidth() * 30 / 100;
	}

	/** Height of a top bar at the level. */
	public int getTopMarginFor(LayoutLevel level) {
		// Parent is 5/4 of the bar, so a bar of 172 becomes 215.
		return level == LayoutLevel.Parent ? getTopBarHeight() * 5 / 4 : getTopBarHeight();
	}

	/** Padding beside an icon or a button's text at the level. */
	public int getIconSizeFor(LayoutLevel level) {
		// 8 dp or 12 dp, truncated to whole pixels, e.g. 24 or 36 at density 3.
		return (int) ((level == LayoutLevel.Parent ? 12 : 8) * metrics().density);
	}

	/** Height of a list item at the level. */
	public int getIconPaddingFor(LayoutLevel level) {
		return getRowHeight(level == LayoutLevel.Parent);
	}

	/** Width of a text block at the level. */
	public int getTextWidthFor(LayoutLevel level) {
		return getScreenWidth() * (level == LayoutLevel.Parent ? 50 : 40) / 100;
	}

	/** Height of a full-width button at the level. */
	public int getSideMarginFor(LayoutLevel level) {
		// A 192 px row gives 153 for Children and 192 for Parent.
		return getRowHeight(false) * (level == LayoutLevel.Parent ? 10 : 8) / 10;
	}

	/** A full-width row of normal height. */
	public LinearLayout.LayoutParams getListItemParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getRowHeight(false));
	}

	/** A square icon at the left of a row, with a margin on its left. */
	public LinearLayout.LayoutParams getLeftMarginParams() {
		// A 192 px row gives a 115 px icon with 38 px on each side.
		int size = getRowHeight(false) * 6 / 10;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.leftMargin = size / 3;
		params.rightMargin = size / 3;
		return params;
	}

	/** A square icon at the right of a row, with a margin on its right. */
	public LinearLayout.LayoutParams getRightParams() {
		// A 192 px row gives a 76 px icon and a 38 px right margin.
		int size = getRowHeight(false) * 4 / 10;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = size / 2;
		return params;
	}

	public LinearLayout.LayoutParams getSquareParams() {
		int size = getTopBarHeight() * 6 / 10;
		return new LinearLayout.LayoutParams(size, size);
	}

	/** A square icon at the right of a RelativeLayout, centred vertically. */
	public RelativeLayout.LayoutParams getRelativeParams() {
		int size = getRowHeight(false) * 4 / 10;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.rightMargin = size / 2;
		return params;
	}

	public RelativeLayout.LayoutParams getRightIconParams() {
		return getRelativeParams();
	}

	/** A square picture of a third of the screen width. */
	public FrameLayout.LayoutParams getFrameParams() {
		int size = getWidthThirty();
		return new FrameLayout.LayoutParams(size, size);
	}

	public LinearLayout.LayoutParams getContactIconParams() {
		return getSquareParams();
	}

	public LinearLayout.LayoutParams getDialIconParams() {
		return getSquareParams();
	}
}
