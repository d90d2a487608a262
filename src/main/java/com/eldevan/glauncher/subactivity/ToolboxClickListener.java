/*
 * Handles a click on any toolbox tile by its view id, and each case first reports an event with a
 * fixed code. The alarm, calculator, calendar and flashlight cases ask the activity's
 * ConfigManager for a default target under a fixed key. They launch that package only when it is
 * set and installed. Otherwise they fall back to a package constant from AppManager or, for the
 * flashlight, to the in-app MyFlashlight screen. The music and game tiles open activities of this
 * app, and the blank tile only reports.
 */
package com.eldevan.glauncher.subactivity;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.EventReporter;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.DefaultTarget;

/**
 * 小工具点击
 */
class ToolboxClickListener implements View.OnClickListener {

	final MyToolbox toolbox;

	ToolboxClickListener(MyToolbox toolbox) {
		this.toolbox = toolbox;
	}

	@Override
	public void onClick(View view) {
		// A fresh Intent is made per click, and only the cases that start an activity of this app
		// use it.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.tileMusic: // 音乐播放器
			EventReporter.report(toolbox, 2, "6032");
			// Opens the music screen, MyYule.
			intent.setClass(toolbox, MyYule.class);
			toolbox.startActivity(intent);
			break;

		case R.id.tileAlarm: // 时钟
			EventReporter.report(toolbox, 2, "2010");
			DefaultTarget currentTarget = toolbox.shortcutRegistry.getDefaultTarget("AlarmClock");
			// All three checks must pass. No saved target, a null target, or an uninstalled
			// package all lead to the fixed package constant below.
			if (currentTarget != null && currentTarget.target != null && toolbox.appManager.isPackageInstalled(currentTarget.target.getPackageName()))
				toolbox.appManager.launchOrDownload(toolbox, currentTarget.target.getPackageName());
			else
				toolbox.appManager.launchOrDownload(toolbox, AppManager.healthAlarmPackage);

			break;
		case R.id.tileCalculator: // 计算
			EventReporter.report(toolbox, 2, "2017");
			// Same pattern as the alarm case with a different key. The variable declared there is
			// reused, since all switch cases share one scope.
			currentTarget = toolbox.shortcutRegistry.getDefaultTarget("Calculator");
			if (currentTarget != null && currentTarget.target != null && toolbox.appManager.isPackageInstalled(currentTarget.target.getPackageName()))
				toolbox.appManager.launchOrDownload(toolbox, currentTarget.target.getPackageName());
			else
				toolbox.appManager.launchOrDownload(toolbox, AppManager.calculatorPackage);

			break;

		case R.id.tileVoice:
			EventReporter.report(toolbox, 2, "2001");
			// This tile calls AppManager.openGallery, with no default-target lookup.
			toolbox.appManager.openGallery();
			break;

		case R.id.tileCalendar: // 日历
			EventReporter.report(toolbox, 2, "2020");
			currentTarget = toolbox.shortcutRegistry.getDefaultTarget("Calendar");
			if (currentTarget != null && currentTarget.target != null && toolbox.appManager.isPackageInstalled(currentTarget.target.getPackageName()))
				AppManager.getInstance(toolbox).launchOrDownload(toolbox, currentTarget.target.getPackageName());
			else
				toolbox.appManager.launchOrDownload(toolbox, AppManager.calendarPackage);
			break;
		case R.id.tileFlashlight: // 手电筒
			EventReporter.report(toolbox, 2, "2006");
			currentTarget = toolbox.shortcutRegistry.getDefaultTarget("FlashLight");
			if (currentTarget != null && currentTarget.target != null && toolbox.appManager.isPackageInstalled(currentTarget.target.getPackageName()))
				AppManager.getInstance(toolbox).launchOrDownload(toolbox, currentTarget.target.getPackageName());
			else {
				// Fallback when no installed default exists: opens the app's own MyFlashlight
				// screen. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward by finishing
				// the activities above it in the task.
				intent.setClass(toolbox, MyFlashlight.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				toolbox.startActivity(intent);
			}

			break;
		case R.id.tileCamera:
			EventReporter.report(toolbox, 2, "2026");
			// Launches a fixed package constant without consulting the default-target registry.
			toolbox.appManager.launchOrDownload(toolbox, AppManager.ximalayaPackage);
			break;

		case R.id.tileBlank: // 空
			EventReporter.report(toolbox, 2, "2019");
			// Only the event is reported.
			break;

		case R.id.tileShare: // 记事本
			EventReporter.report(toolbox, 2, "2021");
			// Launches AppManager.notepadPackage directly, with no default-target lookup.
			toolbox.appManager.launchOrDownload(toolbox, AppManager.notepadPackage);
			break;

		case R.id.tileGame: // 游戏
			EventReporter.report(toolbox, 2, "6033");
			// Opens the in-app game screen.
			intent.setClass(toolbox, MyGame.class);
			toolbox.startActivity(intent);
			break;
		}

	}
};
