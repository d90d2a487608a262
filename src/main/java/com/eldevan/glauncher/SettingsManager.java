/*
 * Process-wide singleton for permission checks and small stored flags. Live permission checks go
 * through the context. The flags sit in a private preferences file named by PREFS_NAME, except the
 * preferred-SMS choice, which uses the default shared preferences. Each getter and setter pair
 * uses the same store, and writes use apply, so they are saved asynchronously.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

//对系统设置相关信息进行管理
public class SettingsManager {
	private static SettingsManager instance = null;
	private final String PREFS_NAME = "PERMISSION";	
	private Context context = null;
	
	// 短信权限
	private final String KEY_SMS_PERMISSION = "pkey_sms_permission";	
	//双卡时用如意短息
	private final String KEY_PREFER_RUYI_SMS = "pkey_prefer_ruyi_sms";
	//是否显示过双卡短信偏好设置
	private final String KEY_DUAL_SIM_LEARNED="pkey_dual_sim_card_dlg_learned";

	
	private SettingsManager(Context context) {
		// context is always null here because the field starts null, so this branch always runs;
		// the application context is kept when available so the singleton does not hold on to an
		// activity.
		if( this.context == null ){
			Context appContext = context.getApplicationContext();
			if(appContext != null){
				this.context = appContext;
			}else{
				this.context = context;
			}
		}
	}
	
	//获得SettingsManager实例
	public static synchronized SettingsManager getInstance(Context context){
		if(instance == null){
			instance = new SettingsManager(context);
		}
		return instance;
	}
	
	//判断是否有读写、收发短信权限
	public boolean hasSmsPermissions(){
		boolean flag = false;
		try{
			int check1 = context.checkCallingOrSelfPermission
					("android.permission.WRITE_SMS");
			int check2 = context.checkCallingOrSelfPermission
					("android.permission.READ_SMS");
			int check3 = context.checkCallingOrSelfPermission
					("android.permission.SEND_SMS");
			int check4 = context.checkCallingOrSelfPermission
					("android.permission.RECEIVE_SMS");
			// All four SMS permissions must be granted; any exception during the checks also gives
			// false.
			if(check1 == PackageManager.PERMISSION_GRANTED &&
					check2 == PackageManager.PERMISSION_GRANTED &&
					check3 == PackageManager.PERMISSION_GRANTED &&
					check4 == PackageManager.PERMISSION_GRANTED){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return flag;
	}
	
	//SMS权限
	public boolean isSmsPermissionGranted(){
		// Reads the flag stored by setSmsPermission, not the live permission state that
		// hasSmsPermissions checks.
		return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(KEY_SMS_PERMISSION, 
				false);
	}
	
	public boolean hasContactsPermission(){
		boolean flag = false;
		try{
			int checkRead = context.checkCallingOrSelfPermission("android.permission.READ_CONTACTS");
			int checkWrite = context.checkCallingOrSelfPermission("android.permission.WRITE_CONTACTS");
			// Both the read and the write contacts permissions are required.
			if(checkRead == PackageManager.PERMISSION_GRANTED && 
					checkWrite == PackageManager.PERMISSION_GRANTED){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}		
		return flag;
	}
	
	/**
	 * 设置置应用是否已经有了获取短信的权限
	 * */
	public void setSmsPermission(boolean isGranted){
		context.getSharedPreferences(PREFS_NAME, 0).edit()
    	.putBoolean(KEY_SMS_PERMISSION, isGranted).apply();
	}
	
	/**
	 * 是否选择了优先使用如意短信
	 */
	public boolean isPreferRuyiSms(){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PREFER_RUYI_SMS, 
				false);
	}
	
	/**
	 * 获取是否是魅族系统
	 */
	public boolean isMeizuDevice(){
		//品牌是Meizu，且型号以字母M开头
		return (Build.BRAND.equals("Meizu") && Build.MODEL.startsWith("M"));
	}
	
	/**
	 * 是否显示过双卡短信偏好设置
	 */
	public boolean isDualSimDialogLearned(){
		return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(KEY_DUAL_SIM_LEARNED, 
						false);
	}
	
	/**
	 * 设置双卡短信偏好
	 * * @param isRuyiSms: 默认是offical sms
	 */
	public void setPreferRuyiSms(boolean isRuyiSms){
		// Written to the default shared preferences, the same store its getter reads, not the
		// PERMISSION file.
		PreferenceManager.getDefaultSharedPreferences(context).edit().
		putBoolean(KEY_PREFER_RUYI_SMS, isRuyiSms).apply();
	}
	
	/**
	 * 记录是否显示过双卡短信偏好设置
	 * @param isLearned
	 */
	public void setDualSimDialogLearned(boolean isLearned){
		context.getSharedPreferences(PREFS_NAME, 0).edit().
		putBoolean(KEY_DUAL_SIM_LEARNED, isLearned).apply();
	}

	/**
	 * Whether the messages screen's first-run guide has been answered; false until then.
	 */
	public boolean isFirstRunDone(){
		return context.getSharedPreferences(PREFS_NAME, 0).getBoolean("pkey_sms_first_run_done",
				false);
	}

	public void setFirstRunDone(boolean isDone){
		// The key is a literal shared with isFirstRunDone; changing one without the other breaks
		// the pair.
		context.getSharedPreferences(PREFS_NAME, 0).edit().
		putBoolean("pkey_sms_first_run_done", isDone).apply();
	}


	/**
	 * Whether the contact list shows the SIM card's contacts; false until stored.
	 */
	public boolean isSimMode(){
		return context.getSharedPreferences(PREFS_NAME, 0).getBoolean("pkey_sim_mode", false);
	}
}
