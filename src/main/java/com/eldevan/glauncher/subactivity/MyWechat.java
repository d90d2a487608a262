/*
 * An activity whose only code passes onCreate to BaseActivity, adding nothing of its own.
 */
package com.eldevan.glauncher.subactivity;

import android.os.Bundle;

import com.eldevan.common.ui.BaseActivity;

/**
 * 奶奶微信
 */
public class MyWechat extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
