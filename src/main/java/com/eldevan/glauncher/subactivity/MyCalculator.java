/*
 * Activity that only forwards onCreate to BaseActivity and adds no layout or behavior of its own.
 */
package com.eldevan.glauncher.subactivity;

import android.os.Bundle;

import com.eldevan.common.ui.BaseActivity;

public class MyCalculator extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

}
