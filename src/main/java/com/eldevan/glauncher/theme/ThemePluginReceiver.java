/*
 * Reacts to package install, removal and replacement broadcasts. Two fixed package names are
 * forwarded as other broadcasts. Any other package is compared with the saved theme package, and
 * removing that package resets the theme. If the same package is later reported as replaced, which
 * Android does after an update, a theme-changed broadcast carrying the package name and operation
 * 3 is sent.
 */
package com.eldevan.glauncher.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldevan.glauncher.service.InitializeService;

public class ThemePluginReceiver extends BroadcastReceiver {
	
	public static String themeChangedAction = "com.yaoo.launcher.theme.changed";
	public static String themeDefaultAction = "com.yaoo.launcher.theme.default";
	/**
	 * Static so it survives between broadcasts, since each delivery may use a new receiver object.
	 * It pairs a removal with the later replace of the same package.
	 */
	public static String removedPackage = null;
	
	private ThemeManager themeManager;
	private String currentPackage = null;
	private String themePackage = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		// Package broadcasts carry data of the form package:name, so contains matches on the
		// package name.
		if (intent.getDataString().contains("com.iflytek.speechcloud")) {
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				// 判断安装完之后
				Intent newIntent = new Intent();
				newIntent.setAction(InitializeService.bindServiceAction);
				context.sendBroadcast(newIntent);
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				Intent newIntent = new Intent();
				newIntent.setAction(InitializeService.unbindServiceAction);
				context.sendBroadcast(newIntent);
			}
		} else if (intent.getDataString().contains("com.eldevan.newscenter")
				&& Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			// 判断安装完之后
			Intent intent1 = new Intent();
			intent1.setAction("com.eldevan.newscenter");
			context.sendBroadcast(intent1);
		}
		
		else{
		
		
		themeManager = ThemeManager.getInstance(context
				.getApplicationContext());

		currentPackage = intent.getData().getSchemeSpecificPart();
		themePackage = themeManager.getSavedThemePackage();

		if (action.equals(Intent.ACTION_PACKAGE_REMOVED)
				&& themePackage != null
				&& themePackage.equalsIgnoreCase(currentPackage)) {
			removedPackage = themePackage;
			themeManager.resetTheme();
		}

		if (action.equals(Intent.ACTION_PACKAGE_REPLACED)
				&& removedPackage != null
				&& (removedPackage.equalsIgnoreCase(currentPackage))) {
			removedPackage = null;
			final Intent broadIntent = new Intent(themeChangedAction);
			broadIntent.putExtra("key_packagename", currentPackage);
			broadIntent.putExtra("key_operation", 3);
			context.sendBroadcast(broadIntent);
		}
	}
	}

}
