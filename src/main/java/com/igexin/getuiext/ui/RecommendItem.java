package com.igexin.getuiext.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.igexin.getuiext.data.AppInfo;

/**
 * One recommended app in the dialog: its views and its download. state: 0 not started,
 * 1 downloading, 2 paused, 3 downloaded (filePath set), 4 installed.
 */
final class RecommendItem
{
	AppInfo appInfo;
	ImageView logo;
	TextView statusText;
	TextView installButton;
	ProgressBar progressBar;
	/**
	 * It is -1 until the state 0 click stores the id from MessageDialog.download.
	 */
	int downloadId = -1;
	int state = 0;
	/**
	 * This is only read for the install in state 3.
	 */
	String filePath;
}
