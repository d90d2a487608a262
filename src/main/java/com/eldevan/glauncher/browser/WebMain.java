package com.eldevan.glauncher.browser;

import android.os.Bundle;

import com.eldevan.common.ui.BaseActivity;

/**
 * Placeholder screen of the "web" shortcut; AppManager names it by class. It adds nothing to the
 * base activity's onCreate.
 */
public class WebMain extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
