/*
 * Holds the launcher's current mode as a process-wide singleton, maps mode ids to fixed ModeConfig
 * tables and saves changes through SettingsPrefs. Construction stores the application context in a
 * static field, which ModeChangeHandler later uses, and then loads the saved mode. setMode can
 * post a message whose handler restarts the Launcher with the new mode.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.os.Message;

import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.settings.SettingsPrefs;

//模式管理器
public class ModeManager {
	public static String TAG = "ModeManager";
				
	/**
	 * -1 means not loaded yet; loadSavedMode reads storage only while the field holds -1.
	 */
	int currentMode = -1;//当前模式
	private static ModeManager instance = null;
	/**
	 * Created through Handler's no-argument constructor, so it binds to the looper of the thread
	 * that constructs the manager.
	 */
	private ModeChangeHandler modeHandler = new ModeChangeHandler(this);
	
	static Context appContext = null;
			
	private static ModeConfig modeZero = new ModeConfig(0, 1, 4, 1, false, 0, 0);
	private static ModeConfig modeOne = new ModeConfig(1, 2 , 3, 1, false, 0, 0);
	private static ModeConfig modeTwo = new ModeConfig(2, 2, 4, 1, false, 0, 0);
	private static ModeConfig modeThree = new ModeConfig(3, 2, 3, 1, true, 2, 1);
	private static ModeConfig modeFour = new ModeConfig(4, 3, 3, 1, true, 2, 1);
			
	public static ModeManager getInstance(Context context){
		if (instance == null) {
			instance = new ModeManager(context);
		}
		return instance;
	}
	
	public ModeManager(Context context) {
		super();	
		appContext = context.getApplicationContext();
		currentMode = loadSavedMode();
	}
	
	/**
	 * 获得当前系统模式配置
	 */
	public ModeConfig getCurrentModeConfig(){
		return getModeConfig(currentMode);
	}
	
	/**
	 * 根据系统模式ID获得系统模式配置
	 * @param mode
	 */
	public ModeConfig getModeConfig(int mode){
		ModeConfig config;
		switch (mode) {
			case 0:
				config = modeZero;
				break;
			case 1:
				config = modeOne;
				break;
			case 2:
				config = modeTwo;
				break;
			case 3:
				config = modeThree;
				break;
			case 4:
				config = modeFour;
				break;		
			default:
				// Unknown ids, including -1, fall back to mode 0; for example, getModeConfig(7)
				// returns modeZero.
				config = modeZero;
				break;
		}
		return config;
	}
	/**
	 * 设置系统模式
	 * @param mode 模式ID
	 * @param update 为true时发送模式变更消息
	 */
	public void setMode(int mode, boolean update) {
		boolean changed = false;
		if (mode != currentMode) {
			// Reporting and saving happen only on a real change; currentMode is assigned either
			// way.
			EventReporter.report(appContext, 7, String.valueOf(mode));
			SettingsPrefs.getInstance(appContext).putSetting(LauncherColumns.LAUNCHER_MODE,
					String.valueOf(mode));
			changed = true;
		}
		currentMode = mode;
		if (update) {
			sendModeChanged(changed);
		}
	}
	
	/**
	 * 发送系统模式更新消息
	 */
	public void sendModeChanged(boolean modeChange){
		Message msg = new Message();
		msg.arg1 = (modeChange?1:0);
		modeHandler.sendMessage(msg);
	}
	
	/**
	 * 获得当前启动器模式
	 */
	public int loadSavedMode() {
		if (currentMode == -1) {
			String mode = SettingsPrefs.getInstance(appContext).getSetting(
					LauncherColumns.LAUNCHER_MODE);
			if (mode != null && mode.length() != 0) {
				try {
					currentMode = Integer.parseInt(mode);
				} catch (Exception e) {
					// A stored value that does not parse returns -1 and leaves currentMode at -1.
					return -1;
				}
			} else {
				// 第一次启动
				if(ConfigManager.getInstance(appContext).getConfig() instanceof FlashlightConfig){
					//手电筒启动模式，默认为Two
					currentMode = 2;
				}
				// With nothing stored and a config that is not a FlashlightConfig, currentMode
				// stays -1 and is returned, which getModeConfig treats as mode 0.
				return currentMode;
			}
		}
		return currentMode;
	}
}
