/*
 * Wraps one private SharedPreferences file, named by PREFERENCE_NAME, with typed getters and
 * setters for account identifiers, a push client id, phone-report counters, an enter time and a
 * secure-warning flag. Instance methods share the store opened once in the constructor. The static
 * theme and wallpaper helpers reopen the same file from a Context on each call, so values they
 * write are visible to instances too. Each getter passes a default, so an unset key returns "", 0,
 * false or "current_normal" rather than failing. Writes use either commit(), which blocks until
 * stored, or apply(), which returns at once and stores in the background.
 */
package com.eldevan.account.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

@SuppressLint("NewApi")
public class LocalSharedPreference 
{	
	private SharedPreferences mSharedPref = null;
	
	/**
	 * Public and not final, so reassigning it changes which file every later constructor call and
	 * static helper opens.
	 */
	public static String PREFERENCE_NAME = "ruyiui_preference";
	
	private static final String TAG="LocalSharedPreference";  
	
	private static final String PREFERENCE_ACCOUNT_OPEN_ID="acc_openid";
	private static final String PREFERENCE_ACCOUNT_EXPIRE_IN="acc_expire_in";
	private static final String PREFERENCE_ACCOUNT_ACCESS_TOKEN="acc_access_token";
	
	private static final String PREFERENCE_ACCOUNT_RUYI_ID="acc_ruyiid";
	
    private static final String PR_BOOT_TIME="boottime";
    private static final String PR_PHONE_OPEN_TIME="phoneopen";
    private static final String PR_BATTERY_LEFT="batteryLeft";
    
    private static final String ENTER_TIME="EnterTime";
    
    private static final String PREFERENCE_GETUI_CLIENT_ID="gt_clientid";
    
    private static final String PREF_KEY_USER_LEARN_SET_PWD_MOBILE = "user_learn_set_pwd_mobile";
    
    /**
     * Public key names read and written by the static theme and wallpaper helpers below.
     */
    public static String THEME_INSTALL="themeInstall";
    public static String WALLPAPER_SETTING="wallpaperSetting";
    
	/**
	 * MODE_PRIVATE keeps the file readable only by this app; the field is never reassigned
	 * afterwards.
	 */
	public LocalSharedPreference(Context context) 
	{
		mSharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);  
	}
    
    /**
     * Returns "current_normal" until saveThemeInstall has stored a value.
     */
    public static String getThemeInstall(Context context)
    {
    	SharedPreferences mSharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);  
		return mSharedPref.getString(THEME_INSTALL, "current_normal");
    }
    
    public static String getWallPaper(Context context)
    {
    	SharedPreferences mSharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);  
		return mSharedPref.getString(WALLPAPER_SETTING, "current_normal");
    }

	public boolean getIsUserLearnedSecureWarning() {
		// Defaults to false, so the warning counts as not yet learned until the setter stores
		// true.
		return mSharedPref.getBoolean(PREF_KEY_USER_LEARN_SET_PWD_MOBILE, false);
	}

	public void setIsUserLearnedSecureWarning(boolean learn) {
		// commit() blocks the calling thread until the value is on disk.
		mSharedPref.edit().putBoolean(PREF_KEY_USER_LEARN_SET_PWD_MOBILE,
				learn).commit();
	}
    
    public static void saveThemeInstall(Context context,String theme)
    {
    	SharedPreferences mSharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putString(THEME_INSTALL, theme);
		editor.commit();
    }
    
    public static void saveWallPaper(Context context,String wallpaper)
    {
    	SharedPreferences mSharedPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putString(WALLPAPER_SETTING, wallpaper);
		editor.commit();
    }
    
    /**
     * Stored as an int; getEnterTime reads it back and returns 0 when nothing was saved.
     */
    public void saveEnterTime(int time)
    {
    	SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putInt(ENTER_TIME, time);
		editor.commit();
    }
    
    public int getEnterTime()
    {
    	return mSharedPref.getInt(ENTER_TIME, 0);
    }

	
	/**
	 * apply() updates the in-memory map at once, so an immediate getAccess_token_QQ already sees
	 * the new value even before the disk write finishes.
	 */
	public void saveAccess_token_QQ(final String acc_access_token) 
	{
		Log.d(TAG, "SAVE access_token:");
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putString(PREFERENCE_ACCOUNT_ACCESS_TOKEN, acc_access_token);
		editor.apply(); 
	}
	
	public void saveExpires_in_QQ(final String expires_in) 
	{
		Log.d(TAG, "SAVE expires_in:");
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putString(PREFERENCE_ACCOUNT_EXPIRE_IN, expires_in);
		editor.apply(); 
	}
	
	public void saveOpenId_QQ(final String openid) 
	{
		Log.d(TAG, "SAVE oid:");
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putString(PREFERENCE_ACCOUNT_OPEN_ID, openid);
		editor.apply(); 
	}
	
	/**
	 * Uses commit(), unlike the account setters, so the id is on disk when this returns.
	 */
	public void saveGetuiClientId(final String clientId)
	{
		Log.d(TAG, "SAVE CLIENT ID");
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putString(PREFERENCE_GETUI_CLIENT_ID, clientId);
		editor.commit();
	}
	
	/**
	 * Empty string means no client id has been saved.
	 */
	public String getGetuiClientId()
	{
		return mSharedPref.getString(PREFERENCE_GETUI_CLIENT_ID, "");
	}
	
	public void saveRuyiId(final String rid) 
	{
		// Unlike the other account setters, the stored value itself is written to the log.
		Log.d(TAG, "SAVE rid:" + rid);
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putString(PREFERENCE_ACCOUNT_RUYI_ID, rid);
		editor.apply();
	}
	
	/**
	 * Phone-report values are held under their own keys; both long getters below return 0 when
	 * unset.
	 */
	public void saveBoot_PhoneReport(long time)
	{	
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putLong(PR_BOOT_TIME,time);
		editor.apply();
	}
	
	public long getBoot_PhoneReport()
	{	
		return mSharedPref.getLong(PR_BOOT_TIME,0);
	}
	
	public void saveTotalPowerOnTime_PhoneReport(long totaltime)
	{	
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putLong(PR_PHONE_OPEN_TIME,totaltime);
		editor.apply();
	}

	public long getTotalPowerOnTime_PhoneReport()
	{
		return mSharedPref.getLong(PR_PHONE_OPEN_TIME,0);
	}
	
	/**
	 * Stored as an int under PR_BATTERY_LEFT; the getter returns 0 when unset.
	 */
	public void saveBatteryLeft_PhoneReport(int left)
	{
		SharedPreferences.Editor editor = mSharedPref.edit();
		editor.putInt(PR_BATTERY_LEFT, left);
		editor.apply();
	}
	
	public int getBatteryLeft_PhoneReport()
	{
		return mSharedPref.getInt(PR_BATTERY_LEFT, 0);
	}
	
	/**
	 * Returns "" when no token has been saved.
	 */
	public String getAccess_token_QQ() 
	{
		Log.d(TAG, "get token:");
		return mSharedPref.getString(PREFERENCE_ACCOUNT_ACCESS_TOKEN, "");
	}
	
	public String getExpires_in_QQ() 
	{
		Log.d(TAG, "get exp:");
		return mSharedPref.getString(PREFERENCE_ACCOUNT_EXPIRE_IN, "");
	}
	
	public String getOpenId_QQ() 
	{
		Log.d(TAG, "get oid:");
		return mSharedPref.getString(PREFERENCE_ACCOUNT_OPEN_ID, "");
	}
	
	public String getRuyiId() 
	{
		Log.d(TAG, "get rid:");
		return mSharedPref.getString(PREFERENCE_ACCOUNT_RUYI_ID, "");
	}
}
