/*
 * A voice-help activity whose onCreate only defers to BaseActivity. The TargetApi and SuppressLint
 * annotations affect lint checks only, not behaviour at run time.
 */
package com.eldevan.glauncher.subactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import com.eldevan.common.ui.BaseActivity;

/**
 * 语音求助
 */
@TargetApi(Build.VERSION_CODES.FROYO)
@SuppressLint("NewApi")
public class MyVoiceHelp extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
