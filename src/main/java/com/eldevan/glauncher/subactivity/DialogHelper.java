/*
 * Static helpers for dialogs and for one bookmark setting. Two methods resize and place a dialog's
 * window. Two read and write a single string under bookmarkKey through the SettingsPrefs
 * singleton, and one checks that text holds only digits. Each method gets what it needs from the
 * Context or Window passed in and keeps nothing between calls.
 */
package com.eldevan.glauncher.subactivity;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 弹框布局与书签设置的辅助方法
 */

public class DialogHelper {

	public static List bookmarks = new ArrayList();
	/**
	 * getBookmark and setBookmark both store under this key, so changing it moves both to a
	 * different stored entry at once.
	 */
	public static String bookmarkKey = "added_bookmark";

	public static String getBookmark(Context context) {
		SettingsPrefs p = SettingsPrefs.getInstance(context);
		return p.getSetting(bookmarkKey);

	}

	public static void centerDialog(Context context, Window window) {
		WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// Integer math: a 1080-pixel-wide display gives 1080 * 90 / 100 = 972 pixels, and the
		// height keeps the window's current value.
		p.width = (int) (d.getWidth() * 90 / 100); // 宽度设置为屏幕的90%

		p.gravity = Gravity.CENTER; // 设置位置
		// The edited params take effect only once they are passed back through setAttributes.
		window.setAttributes(p);
	}

	public static void setBottomDialog(Context context, Window window) {
		WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// The window spans the full display width, and the margin below is read as a float from a
		// dimension resource.
		p.width = d.getWidth(); // 宽度设置为屏幕
		p.gravity = Gravity.BOTTOM; // 设置位置
		p.horizontalMargin = context.getResources().getDimension(R.dimen.dialog_psz_01);
		window.setAttributes(p);
	}

	public static void setBookmark(Context context, String bookmark) {

		SettingsPrefs p = SettingsPrefs.getInstance(context);
		p.putSetting(bookmarkKey, bookmark);
	}

	/**
	 * 验证是否是数字
	 */
	public static boolean isNumeric(String str) {
		if (str == null)
			return false;
		// Only ASCII 0-9 may appear, and matches() requires the whole string to fit, so "12a",
		// "-5" and "3.4" all give false.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
}
