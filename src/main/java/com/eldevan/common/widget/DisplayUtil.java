/*
 * Derives screen-relative heights for rows and tabs from the default display height minus the
 * status bar, and reads the top bar height from LayoutSizer. getItemHeight, getTabHeight and
 * getTabHeightLarge each compute their value once and keep it in a static cache. Nothing here
 * clears those caches, so later calls return the first value even if the display changes.
 * getStatusBarHeight supplies the status bar size to all three methods and to getHeight.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.eldevan.common.ui.LayoutSizer;

import java.lang.reflect.Field;

public class DisplayUtil {
	/**
	 * -1 means the value has not been computed yet.
	 */
	public static int cachedItemHeight = -1;
	public static int cachedTabHeight = -1;
	private static int cachedTabHeightLarge = -1;
	/** Last top bar height and status bar height the dialogs read. */
	public static int barHeight;
	public static int statusBarHeight;

	/** Height of a top bar. */
	public static int getBarHeight(Context context) {
		return LayoutSizer.getInstance(context).getTopBarHeight();
	}

	/** Screen height minus the status bar. */
	public static int getHeight(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay().getHeight() - getStatusBarHeight(context);
	}

	public static int getItemHeight(Context context) {
		if (cachedItemHeight != -1)
			return cachedItemHeight;
		int statusBarHeight = getStatusBarHeight(context);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Divides the usable height into 9.1 rows, so (1920 - 75) / 9.1 gives 202 px.
		int itemHeight = (int) ((display.getHeight() - statusBarHeight) / 9.1);
		if (itemHeight != -1)
			cachedItemHeight = itemHeight;
		return cachedItemHeight;
	}

	public static int getTabHeight(Context context) {
		if (cachedTabHeight != -1)
			return cachedTabHeight;
		int statusBarHeight = getStatusBarHeight(context);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Takes 80/540 of the usable height; multiplying first keeps integer precision, so 1845 *
		// 80 / 540 gives 273 px.
		int itemHeight = (display.getHeight() - statusBarHeight) * 80 / 540;
		if (itemHeight != -1)
			cachedTabHeight = itemHeight;
		return cachedTabHeight;
	}

	public static int getTabHeightLarge(Context context) {
		// Cached apart from getTabHeight, since the two ratios give different values.
		if (cachedTabHeightLarge != -1)
			return cachedTabHeightLarge;
		int statusBarHeight = getStatusBarHeight(context);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Takes 120/960, one eighth of the usable height, so 1845 gives 230 px.
		int itemHeight = (display.getHeight() - statusBarHeight) * 120 / 960;
		if (itemHeight != -1)
			cachedTabHeightLarge = itemHeight;
		return cachedTabHeightLarge;
	}

	// Reads the hidden system dimension status_bar_height via reflection; 0 on failure
	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			// The internal R.dimen class holds the resource id as a static field; a missing class
			// or field, or any other exception, leaves the result at 0.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			// Converts the dimension resource into pixels for this device's density.
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

}
