/*
 * Keeps the launcher's user settings behind one shared instance, reading and writing most of them
 * as key/value rows through the launcher's settings content provider. Boolean flags are stored as
 * "1" or "0" strings; their getters cache the decoded result in int fields, where -1 means not
 * read yet. When a row is missing, several getters fall back to a feature flag from the config
 * manager. A few string values live in a private SharedPreferences file instead. The class also
 * answers two device questions: whether this launcher's welcome activity is a preferred home
 * screen, and whether the ringer is in normal mode.
 */
package com.eldevan.glauncher.settings;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;

import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.setupwizard.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsPrefs{
    
    /**
     * Only the first call to getInstance creates this, so the context passed on that first call is
     * the one kept for the life of the process.
     */
    private static SettingsPrefs instance = null;
    private Context context = null;

    private com.eldevan.glauncher.config.LauncherConfig featureConfig;
    private SharedPreferences prefs;

    /**
     * Used only once, in the constructor, to fetch the feature config that supplies defaults for
     * unset flags.
     */
    private com.eldevan.glauncher.config.ConfigManager dbHelper;
    
    /**
     * Public and not final, so other code can change the fallback that getRetryCount returns.
     */
    public static int DEFAULT_RETRY_COUNT = 0;
    
    public static int STATE_OFF = 0;
    public static int STATE_ON  = 1;
    public static int STATE_ALT = 2;
    
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;
    public static int MODE_FOUR = 4;

    /**
     * Each cached field holds -1 until first read, then 0 or 1; only this class's setters and
     * getters change them, so a value written straight to the provider by other code is not seen
     * here once cached.
     */
    private int cachedSmsEnabled = -1;
    private int cachedKeyguardEnabled  = -1;
    private int cachedCallEnabled = -1;
    private int cachedContactEnabled  = -1;
    private int cachedHomeLock = -1;
    private int cachedAppLockEnabled  = -1;
    private int cachedLockEnabled = -1;
    private int cachedCoverMode = -1;
    
    public static int[] stepIds = { 2131363008, 2131363009, 2131363010, 2131363011, 2131363012 };
    
    public static synchronized SettingsPrefs getInstance(Context context){
        
        if(instance == null){
            instance = new SettingsPrefs(context);
        }
        
        return instance;
    }

    
    private SettingsPrefs(Context context){
        if(this.context == null){
            // The application context is preferred so the shared instance does not keep an
            // Activity alive; the passed context is used only if that lookup returns null.
            Context mContext = context.getApplicationContext();
            if(mContext != null)
                this.context = mContext;
            else
                this.context = context;
            
            dbHelper =  com.eldevan.glauncher.config.ConfigManager.getInstance(this.context);
            featureConfig = dbHelper.getConfig();
            // The preferences file is opened through the passed context, not the stored one.
            prefs = context.getSharedPreferences("ruyiui_preference", Context.MODE_PRIVATE);
        }
    }

    public void setKeyguardEnabled(boolean value){
        
        // The cache is set before the write, and putSetting swallows failures, so a failed write
        // still leaves the new value visible to this process.
        this.cachedKeyguardEnabled = (value) ? 1:0;
        putSetting(LauncherColumns.keyguardKey, value ? "1" : "0");
    }
    public void setHidden(boolean value){
        
        putSetting(LauncherColumns.hiddenKey, value ? "1" : "0");
    }
    
    public boolean isKeyguardEnabled(){
        if(cachedKeyguardEnabled != -1)
            return cachedKeyguardEnabled == 1;
        
        String value = getSetting(LauncherColumns.keyguardKey);
        // "1" enables; an unset or unrecognised value follows the preview flag; "0" always
        // disables. For example, null with preview on gives 1, and "x" with preview off gives 0.
        if(value != null  && value.equals("1"))
            cachedKeyguardEnabled = 1;
        else if(!"0".equals(value) && featureConfig.isPreviewEnabled()){
            cachedKeyguardEnabled = 1;
        }
        else{
            cachedKeyguardEnabled = 0;
        }
        
        return (cachedKeyguardEnabled == 1);
    }    
    
    public void setHomeLockEnabled(boolean value){
        this.cachedHomeLock = (value) ? 1:0;
        putSetting(LauncherColumns.homeLockKey, value ? "1" : "0");
    }
    
    public void setLockEnabled(boolean value){
        
        this.cachedLockEnabled = (value) ? 1:0;
        putSetting(LauncherColumns.lockEnabledKey, value ? "1" : "0");
    }
    
    public boolean isLockEnabled(){
        
        if(cachedLockEnabled != -1)
            return cachedLockEnabled == 1;
        
        String value = getSetting(LauncherColumns.lockEnabledKey);
        // Here an empty string counts as unset and takes the clear flag as its default, while any
        // other stored text except "0" (for example "yes") counts as enabled.
        if(value == null  || value.length() == 0){
            if(!featureConfig.isClearEnabled())
                cachedLockEnabled = 0;
            else
                cachedLockEnabled  = 1;
        }
        else{
            cachedLockEnabled = (value.equals("0")) ? 0:1;
        }
        
        return (cachedLockEnabled == 1);
    }
    
    public boolean isHomeLockEnabled(){
        
        if(cachedHomeLock != -1)
            return cachedHomeLock == 1;
        
        String value = getSetting(LauncherColumns.homeLockKey);
        // Same rule as isKeyguardEnabled, with the shadow flag as the default for unset or
        // unrecognised values.
        if(value != null  && value.equals("1"))
            cachedHomeLock = 1;
        else if(!"0".equals(value) && featureConfig.isShadowEnabled()){
            cachedHomeLock = 1;
        }
        else{
            cachedHomeLock = 0;
        }
        
        return (cachedHomeLock == 1);
    }

    public void setTipEnabled(boolean value){
        putSetting(LauncherColumns.tipKey, value ? "1" : "0");
    }
    
    public void setRetryCount(int value){
        
        putSetting(LauncherColumns.retryCountKey, value+"");
    }
    /**
     * Not cached: each call reads the store. "3" gives 3, while null, empty or text that does not
     * parse, such as "x", gives DEFAULT_RETRY_COUNT.
     */
    public int getRetryCount(){
        
        int count = DEFAULT_RETRY_COUNT;
        
        String value = getSetting(LauncherColumns.retryCountKey);
        if(value == null || value.length() == 0){
            count  = DEFAULT_RETRY_COUNT;
        }
        else{
            try{
                count = Integer.parseInt(value);
            }
            catch(Exception e){
                count = DEFAULT_RETRY_COUNT;
            }
        }
        
        return count;
    }
    
    public void setPassword(String value){
        // Stored as given in the same settings table as the other values.
        putSetting(LauncherColumns.passwordKey, value);
    }
    
    public String getPassword(){
        
        String value = getSetting(LauncherColumns.passwordKey);
        
        return value;
    }
    
    public void setSmsEnabled(boolean value){
        
        this.cachedSmsEnabled = (value) ? 1:0;
        putSetting(LauncherColumns.smsEnabledKey, value ? "1" : "0");
    }
    /**
     * Whether the last SOS message went out; true until a failure is stored under
     * "fire_sms_success" as "0".
     */
    public boolean isFireSmsSuccess(){
        return !"0".equals(getSetting("fire_sms_success"));
    }

    public boolean isSmsEnabled(){

        if(cachedSmsEnabled != -1)
            return cachedSmsEnabled == 1;
        
        String value = getSetting(LauncherColumns.smsEnabledKey);
        // "0" disables even when the hide flag is on; "1" or the hide flag enables; anything else
        // disables.
        if(value != null && value.equals("0")){
            cachedSmsEnabled = 0;
        }
        else if("1".equals(value) || featureConfig.isHideEnabled()){
            cachedSmsEnabled = 1;
        }
        else{
            cachedSmsEnabled = 0;
        }
        
        return cachedSmsEnabled == 1;
    }
    
    public void setCoverMode(int mode){
        // A mode of -1 matches the unset marker, so the next getCoverMode call reads the store
        // again instead of the cache.
        this.cachedCoverMode = mode;
        putSetting(LauncherColumns.coverModeKey, mode+"");
    }
    public int getCoverMode(){
        
        if(cachedCoverMode != -1)
            return cachedCoverMode;
        
        String value = getSetting(LauncherColumns.coverModeKey);
        // With no stored value the default is STATE_OFF or STATE_ON, chosen by the show-title
        // flag; a stored value is parsed as an int and cached as is.
        if(value == null || value.length() == 0){
            if(!featureConfig.isShowTitleEnabled())
                cachedCoverMode =  STATE_OFF;
            else
                cachedCoverMode =  STATE_ON;
        }
        else{
            cachedCoverMode = Integer.parseInt(value);
        }
        return cachedCoverMode;
    }
    
    public void setSmsKey(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sms_key", value);
        // commit() writes synchronously; getSmsKey returns "" until a value is saved.
        editor.commit();
    }
    public String getSmsKey(){
        return prefs.getString("sms_key", "");
    }
    
    public void setCallEnabled(boolean value){
        
        this.cachedCallEnabled = (value) ? 1:0;
        putSetting(LauncherColumns.callEnabledKey, value ? "1" : "0");
    }
    public boolean isCallEnabled(){
        
        if(cachedCallEnabled != -1)
            return cachedCallEnabled == 1;
        
        String value = getSetting(LauncherColumns.callEnabledKey);
        // Only an explicit "0" disables calls; an unset row or any other value counts as enabled,
        // with no feature-flag default.
        if(value != null && value.equals("0"))
            cachedCallEnabled = 0;
        else
            cachedCallEnabled  = 1;
        return cachedCallEnabled == 1;
    }
    public void setPhoneKey(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("phone_key", value);
        editor.commit();
    }
    public String getPhoneKey(){
        return prefs.getString("phone_key", "");
    }
    public void setContactEnabled(boolean value){
        
        this.cachedContactEnabled = (value) ? 1:0;
        putSetting(LauncherColumns.contactEnabledKey, value ? "1" : "0");
    }
    public boolean isContactEnabled(){
        
        if(cachedContactEnabled != -1)
            return cachedContactEnabled == 1;
        
        String value = getSetting(LauncherColumns.contactEnabledKey);
        // Like isCallEnabled, only "0" disables.
        if(value != null && value.equals("0")){
            cachedContactEnabled = 0;
        }
        else{
            cachedContactEnabled  = 1;
        }
        
        return cachedContactEnabled == 1;
    }
    public void setContactKey(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("contact_key", value);
        editor.commit();
    }
    public String getContactKey(){
        return prefs.getString("contact_key", "");
    }
    public void setAppLockEnabled(boolean value){
        
        this.cachedAppLockEnabled = (value) ? 1:0;
        putSetting(LauncherColumns.appLockKey, value ? "1" : "0");
    }
    public boolean isAppLockEnabled(){
        
        if(cachedAppLockEnabled != -1)
            return cachedAppLockEnabled == 1;
        
        String value = getSetting(LauncherColumns.appLockKey);
        // "0" wins over the scroll flag; "1" or the scroll flag enables; anything else disables.
        if(value != null && value.equals("0")){
            cachedAppLockEnabled = 0;
        }
        else if("1".equals(value) || featureConfig.isScrollEnabled()){
            cachedAppLockEnabled = 1;
        }
        else{
            cachedAppLockEnabled = 0;
        }
        
        return cachedAppLockEnabled == 1;
    }
    
    /**
     * Returns null when no row exists or the lookup fails.
     */
    public String getSecretAnswer(){
        return getSetting(LauncherColumns.secretAnswerKey);
    }
    
    public boolean isHidden(){
        
        // Not cached; only "1" counts as hidden, so an unset row means visible.
        String value = getSetting(LauncherColumns.hiddenKey);
        return value != null && value.equals("1");
    }
    
    /**
     * Tips are shown unless they were explicitly turned off.
     */
    public boolean isTipEnabled(){
        
        String value = getSetting(LauncherColumns.tipKey);
        return (value != null && value.equals("0")) ? false : true;
    }
    
    public boolean isDefaultHomeSetup(){
        
        PackageManager packageManager = context.getPackageManager();
        List<ComponentName> preferredActivities = new ArrayList<ComponentName>();
        List<IntentFilter> filters = new ArrayList<IntentFilter>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addCategory(Intent.CATEGORY_HOME);
        intentFilter.addAction(Intent.ACTION_MAIN);
        filters.add(intentFilter);
        // Fills preferredActivities with preferred entries that belong to this app's package and
        // match the MAIN/HOME filter.
        packageManager.getPreferredActivities(filters, preferredActivities, context.getPackageName());
        if (preferredActivities.size() > 0) {
            for (ComponentName component : preferredActivities) {
                // True only when one of those entries names the welcome activity; an empty list or
                // any other class gives false.
                if (component.getClassName().equals( WelcomeActivity.class.getName() )) {
                    return true;
                }
            }
            
            return false;
        }
        
        return false;
    }
    
    
    public boolean isRingerNormal(){
        
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringMode = mAudioManager.getRingerMode();
        
        // Silent and vibrate modes both return false.
        return (AudioManager.RINGER_MODE_NORMAL == ringMode);
    }
    
    /**
     * Upsert: a query on the key decides between updating the VALUE of every row with that key and
     * inserting a new key/value row. Any exception is printed and swallowed, so callers get no
     * signal that the write failed.
     */
    public void putSetting(String key, String value){
        
        String where = com.eldevan.glauncher.database.LauncherColumns.KEY+" = ?";
        String[] selectionParams = new String[]{key};
        Cursor cursor = null;
        
        try{
            cursor = context.getContentResolver().query(LauncherProvider.SETTINGS_CONTENT_URI, new String[]{"_id"}, where, selectionParams, null);
            if(cursor != null && cursor.getCount() > 0){
                ContentValues values = new ContentValues();
                values.put(com.eldevan.glauncher.database.LauncherColumns.VALUE, value);
                
                // The update uses the same selection as the query, so duplicate rows for one key
                // all get the new value.
                context.getContentResolver().update(LauncherProvider.SETTINGS_CONTENT_URI, values, where, selectionParams);
            }
            else{
                ContentValues values = new ContentValues();
                values.put(com.eldevan.glauncher.database.LauncherColumns.VALUE, value);
                values.put(com.eldevan.glauncher.database.LauncherColumns.KEY, key);
                context.getContentResolver().insert(LauncherProvider.SETTINGS_CONTENT_URI, values);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            if(cursor != null)
                cursor.close();
        }
    }
    
    /**
     * Returns the VALUE of the first row matching the key, or null when there is no row or the
     * query throws; callers treat null as unset.
     */
    public String getSetting(String key){
        
        String value = null;
        
        String where = com.eldevan.glauncher.database.LauncherColumns.KEY+" = ?";
        String[] selectionParams = new String[]{key};
        
        Cursor cursor = null;
        
        try{
            cursor = context.getContentResolver().query(
                    LauncherProvider.SETTINGS_CONTENT_URI, 
                    new String[]{com.eldevan.glauncher.database.LauncherColumns.VALUE}, 
                    where, 
                    selectionParams, 
                    null);
            if(cursor != null && cursor.moveToFirst()){
                value = cursor.getString(0);
                cursor.close();
                // Clearing the reference after closing keeps the finally block from closing the
                // cursor a second time.
                cursor = null;
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            if(cursor != null)
                cursor.close();
        }
        return value;
    }
}
