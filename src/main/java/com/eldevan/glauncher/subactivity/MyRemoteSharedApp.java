/*
 * An activity with no behaviour of its own: onCreate only hands off to BaseActivity.
 */
package com.eldevan.glauncher.subactivity;

import android.os.Bundle;

import com.eldevan.common.ui.BaseActivity;

public class MyRemoteSharedApp extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
