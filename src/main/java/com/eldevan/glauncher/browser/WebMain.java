/*
 * Asks the system for the main browser app and finishes straight away, whether or not the start
 * succeeded, so this screen never stays open.
 */
package com.eldevan.glauncher.browser;

import android.content.Intent;
import android.os.Bundle;

import com.eldevan.common.ui.BaseActivity;

/**
 * The "web" shortcut (AppManager.shortcutClassNames): opens the device's browser.
 */
public class WebMain extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// makeMainSelectorActivity lets the system pick the app that handles the browser category.
		Intent browser = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
		browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(browser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}
}
