/*
 * Supplies a launcher theme's resources as integer ids plus a few descriptive strings and flags,
 * read through public getters. Cells are named by the public int constants; getCellBg, getCellIcon
 * and getContactMask all go through the private getCellRes switch, where bPress picks the plain
 * ID_X field (true) or the ID_X_BG field (false). The resource ids sit in static protected fields
 * shared by every instance; Java starts them at 0 and this class never writes them, so until a
 * subclass or same-package code assigns them every such getter returns 0. The per-theme instance
 * fields likewise start null, false or 0, and the getters need no call order.
 */
package com.eldevan.glauncher.theme;

/**
 * Not abstract, yet every field is protected and has no setter, so only subclasses or same-package
 * code can fill it in; a bare instance answers with null, false or 0 from every getter except
 * getDefaultConfig, which gives "", and isCellAnimEnabled, which gives true.
 */
public class ThemePlugin {
    public static final int THEME_TYPE_BACKGROUND = 1;

    /**
     * Per-instance theme metadata, returned unchanged by the matching getters below; mIconResID
     * has no getter in this class.
     */
    protected String mPackageName;
    protected String mDescription;
    protected String mConfiguration;
    protected String subTitle;
    protected boolean bLockScreenBgEnabled;
    protected int mIconResID;
    protected int mModeState;
    /**
     * Cell ids, passed as applicationID to getCellBg and getCellIcon: 0 for SOS, 1001 to 1011 for
     * contact slots and 2000 to 2032 for function cells. Their values must stay distinct from each
     * other and from the 5, 6 and 11 to 25 kind ids below, because getCellRes uses all of them as
     * case labels in one switch and duplicate labels do not compile.
     */
    static public final int SOS = 0;
    static public final int ADD_CONTACT_01 = 1001;
    static public final int ADD_CONTACT_02 = 1002;
    static public final int ADD_CONTACT_03 = 1003;
    static public final int ADD_CONTACT_04 = 1004;
    static public final int ADD_CONTACT_05 = 1005;
    static public final int ADD_CONTACT_06 = 1006;
    static public final int ADD_CONTACT_07 = 1007;
    static public final int ADD_CONTACT_08 = 1008;
    static public final int ADD_CONTACT_09 = 1009;
    static public final int ADD_CONTACT_10 = 1010;
    static public final int EXTENSION_ADD_CONTACT = 1011;

    /**
     * CONTACT_COVER (2000) is the id getContactMask passes to getCellRes.
     */
    static public final int CONTACT_COVER = 2000;
    static public final int GALLERY = 2001;
    static public final int CAMERA = 2002;
    static public final int PHONE = 2003;
    static public final int SMS = 2004;
    static public final int I_WAS_THERE = 2005;
    static public final int FLASHLIGHT = 2006;
    static public final int WECHAT = 2007;
    static public final int INTERNET_NAVIGATION = 2008;
    static public final int NEWS_ENTERTAINMENT = 2009;
    static public final int HEALTH = 2010;
    static public final int CONTACT = 2011;
    static public final int HELP = 2012;
    static public final int MODE_SWITCH = 2013;
    static public final int A_KEY_ACCELERATE = 2014;
    static public final int SETTING = 2015;
    static public final int ALL_APPLICATION = 2016;
    static public final int CALCULATOR = 2017;
    static public final int VOICE_HELP = 2018;
    static public final int WEATHER = 2019;
    static public final int CALENDAR = 2020;
    static public final int NOTEPAD = 2021;
    static public final int PARENTSTREET = 2022;
    static public final int TOOL_BOX = 2023;
    static public final int ALARM_CLOCK = 2024;
    static public final int ASSISTANT = 2025;
    static public final int APP_1 = 2026;
    static public final int APP_2 = 2027;
    static public final int APP_3 = 2028;
    static public final int APP_4 = 2029;
    static public final int APP_5 = 2030;
    static public final int EXTENSION_APP = 2031;
    static public final int APP_GPlAY = 2032;
    
    /**
     * Resource ids for the cells, one plain field per cell here and one _BG field per cell further
     * down. They are static, so a value stored through any instance or subclass is seen by every
     * ThemePlugin. getCellRes returns the plain field when bPress is true.
     */
    static protected int ID_SOS;
    static protected int ID_ADD_CONTACT_01;
    static protected int ID_ADD_CONTACT_02;
    static protected int ID_ADD_CONTACT_03;
    static protected int ID_ADD_CONTACT_04;
    static protected int ID_CONTACT_COVER;
    static protected int ID_ADD_CONTACT_05;
    static protected int ID_ADD_CONTACT_06;
    static protected int ID_ADD_CONTACT_07;
    static protected int ID_ADD_CONTACT_08;
    static protected int ID_ADD_CONTACT_09;
    static protected int ID_ADD_CONTACT_10;
    static protected int ID_EXTENSION_ADD_CONTACT;
    /**
     * The trumpet pair is read only by getTrumpetIcon, which picks ID_TRUMPET_PLAY when pressed
     * and ID_TRUMPET_DEFAULT otherwise.
     */
    static protected int ID_TRUMPET_DEFAULT;
    static protected int ID_TRUMPET_PLAY;
    static protected int ID_GALLERY;
    static protected int ID_CAMERA;
    static protected int ID_PHONE;
    static protected int ID_SMS;
    static protected int ID_I_WAS_THERE;
    static protected int ID_FLASHLIGHT;
    static protected int ID_WECHAT;
    static protected int ID_INTERNET_NAVIGATION;
    static protected int ID_NEWS_ENTERTAINMENT;
    static protected int ID_ALARM_CLOCK;
    static protected int ID_CONTACT;    
    static protected int ID_HELP;
    static protected int ID_MODE_SWITCH;
    static protected int ID_A_KEY_ACCELERATE;
    static protected int ID_SETTING;
    static protected int ID_ALL_APPLICATION;
    static protected int ID_CALCULATOR;
    static protected int ID_VOICE_HELP;
    static protected int ID_WEATHER;
    static protected int ID_CALENDAR;
    static protected int ID_NOTEPAD;
    static protected int ID_PARENTSTREET;
    static protected int ID_TOOL_BOX;
    static protected int ID_HEALTH;
    static protected int ID_ASSISTANT;
    static protected int ID_APP_1;
    static protected int ID_APP_2;
    static protected int ID_APP_3;
    static protected int ID_APP_4;
    static protected int ID_APP_5;
    static protected int ID_EXTENSION_APP;
    /**
     * Background counterparts, returned by getCellRes when bPress is false; ID_SOS_BG_00 pairs
     * with SOS (0), and each ID_ADD_CONTACT_BG_n with ADD_CONTACT_0n.
     */
    static protected int ID_SOS_BG_00;
    static protected int ID_ADD_CONTACT_BG_01;
    static protected int ID_ADD_CONTACT_BG_02;
    static protected int ID_ADD_CONTACT_BG_03;
    static protected int ID_ADD_CONTACT_BG_04;
    static protected int ID_ADD_CONTACT_BG_05;
    static protected int ID_ADD_CONTACT_BG_06;
    static protected int ID_ADD_CONTACT_BG_07;
    static protected int ID_ADD_CONTACT_BG_08;
    static protected int ID_ADD_CONTACT_BG_09;
    static protected int ID_ADD_CONTACT_BG_10;
    static protected int ID_EXTENSION_ADD_CONTACT_BG;
    static protected int ID_GALLERY_BG;
    static protected int ID_CAMERA_BG;
    static protected int ID_PHONE_BG;
    static protected int ID_SMS_BG;
    static protected int ID_I_WAS_THERE_BG;
    static protected int ID_FLASHLIGHT_BG;
    static protected int ID_WECHAT_BG;
    static protected int ID_INTERNET_NAVIGATION_BG;
    static protected int ID_NEWS_ENTERTAINMENT_BG;
    static protected int ID_ALARM_CLOCK_BG;
    static protected int ID_CONTACT_BG;
    static protected int ID_HELP_BG;
    static protected int ID_MODE_SWITCH_BG;
    static protected int ID_A_KEY_ACCELERATE_BG;
    static protected int ID_SETTING_BG;
    static protected int ID_ALL_APPLICATION_BG;
    static protected int ID_CALCULATOR_BG;
    static protected int ID_VOICE_HELP_BG;
    static protected int ID_WEATHER_BG;
    static protected int ID_CALENDAR_BG;
    static protected int ID_NOTEPAD_BG;
    static protected int ID_PARENTSTREET_BG;
    static protected int ID_TOOL_BOX_BG;
    static protected int ID_HEALTH_BG;
    static protected int ID_ASSISTANT_BG;
    static protected int ID_APP_1_BG;
    static protected int ID_APP_2_BG;
    static protected int ID_APP_3_BG;
    static protected int ID_APP_4_BG;
    static protected int ID_APP_5_BG;
    static protected int ID_EXTENSION_APP_BG;
    
    /**
     * ID_WORKSPACE_BACKGROUND is returned by getBackground and ID_CLICK_EFFECT by
     * getCellClickEffect.
     */
    static protected int ID_WORKSPACE_BACKGROUND;
    static protected int ID_CLICK_EFFECT;
    /**
     * getCellRes returns the fifteen fields from SUNNY to SANDSTORM, each only when bPress is true
     * and the matching WEATHER_ICON_* kind id is passed.
     */
    static protected int ID_WEATHER_ICON_SUNNY;
    static protected int ID_WEATHER_ICON_CLOUDY;
    static protected int ID_WEATHER_ICON_OVERCAST;
    static protected int ID_WEATHER_ICON_LIGHTRAIN;
    static protected int ID_WEATHER_ICON_MODERATERAIN;
    static protected int ID_WEATHER_ICON_HEAVYRAIN;
    static protected int ID_WEATHER_ICON_SHOWER;
    static protected int ID_WEATHER_ICON_THUNDERSHOWER;
    static protected int ID_WEATHER_ICON_FOGGY;
    static protected int ID_WEATHER_ICON_HAZE;
    static protected int ID_WEATHER_ICON_LIGHTSNOW;
    static protected int ID_WEATHER_ICON_MODERATESNOW;
    static protected int ID_WEATHER_ICON_HEAVYSNOW;
    static protected int ID_WEATHER_ICON_ICERAIN;
    static protected int ID_WEATHER_ICON_SANDSTORM;
    static protected int ID_WEATHER_ICON_16;
    static protected int ID_WEATHER_ICON_17;
    static protected int ID_WEATHER_ICON_18;
    static protected int ID_WEATHER_ICON_19;
    static protected int ID_WEATHER_ICON_20;
    static protected int ID_EXTENSION_WEATHER_ICON;
    
    static protected int ID_WEATHER_COLOR_BG_SUNNY;
    static protected int ID_WEATHER_COLOR_BG_CLOUDY;
    static protected int ID_WEATHER_COLOR_BG_OVERCAST;
    static protected int ID_WEATHER_COLOR_BG_LIGHTRAIN;
    static protected int ID_WEATHER_COLOR_BG_MODERATERAIN;
    static protected int ID_WEATHER_COLOR_BG_HEAVYRAIN;
    static protected int ID_WEATHER_COLOR_BG_SHOWER;
    static protected int ID_WEATHER_COLOR_BG_THUNDERSHOWER;
    static protected int ID_WEATHER_COLOR_BG_FOGGY;
    static protected int ID_WEATHER_COLOR_BG_HAZE;
    static protected int ID_WEATHER_COLOR_BG_LIGHTSNOW;
    static protected int ID_WEATHER_COLOR_BG_MODERATESNOW;
    static protected int ID_WEATHER_COLOR_BG_HEAVYSNOW;
    static protected int ID_WEATHER_COLOR_BG_ICERAIN;
    static protected int ID_WEATHER_COLOR_BG_SANDSTORM;
    static protected int ID_WEATHER_COLOR_BG_16;
    static protected int ID_WEATHER_COLOR_BG_17;
    static protected int ID_WEATHER_COLOR_BG_18;
    static protected int ID_WEATHER_COLOR_BG_19;
    static protected int ID_WEATHER_COLOR_BG_20;
    
    /**
     * Several of these feed getters directly: ID_WEATHER_VIEW_BACKGROUND backs both weather view
     * getters and ID_LOCKSCREEN_BACKGROUND backs getLockScreenBg. ID_EXTENSION_BACKGROUND is also
     * the fallback that getCellRes returns for any unmatched id when bPress is false.
     */
    static protected int ID_EXTENSION_CONTACT_BACKGROUND;
    static protected int ID_WEATHER_VIEW_BACKGROUND;   
    static protected int ID_EXTENSION_BACKGROUND;
    static protected int ID_EXTENSION_BACKGROUND_1;
    static protected int ID_EXTENSION_BACKGROUND_2;
    static protected int ID_LOCKSCREEN_BACKGROUND;
    static protected int ID_CONTROL_CONTENT_BG;
    static protected int ID_NEWS_BACKGROUND;
    
    /**
     * Returned by getHotseatBg.
     */
    static protected int ID_HOTSEAT_BACKGROUND;
    static protected int ID_BACKGROUND_1;
    static protected int ID_BACKGROUND_2;
    static protected int ID_BACKGROUND_3;
    static protected int ID_BACKGROUND_4;
    static protected int ID_BACKGROUND_5;
 
    /**
     * Kind ids for non-cell resources. Of these, NEWS_BACKGROUND (5), CONTROL_CONTENT (6) and
     * WEATHER_ICON_SUNNY to WEATHER_ICON_SANDSTORM (11 to 25) are case labels in getCellRes; for
     * example getCellIcon(WEATHER_ICON_SUNNY, true) passes 11 and true, which returns
     * ID_WEATHER_ICON_SUNNY. EXTENSION_BACKGROUND (4) has no case, but with bPress false the
     * default branch still yields ID_EXTENSION_BACKGROUND.
     */
    static public final int TRUMPET_DEFAULT = 3;
    static public final int EXTENSION_BACKGROUND = 4;
    static public final int NEWS_BACKGROUND = 5;
    static public final int CONTROL_CONTENT = 6;
    static public final int BACKGROUND_1 = 7;
    static public final int BACKGROUND_2 = 8;
    static public final int BACKGROUND_3 = 9;
    static public final int BACKGROUND_4 = 10;
    static public final int BACKGROUND_5 = 7;
    static public final int WEATHER_ICON_SUNNY = 11;
    static public final int WEATHER_ICON_CLOUDY = 12;
    static public final int WEATHER_ICON_OVERCAST = 13;
    static public final int WEATHER_ICON_LIGHTRAIN = 14;
    static public final int WEATHER_ICON_MODERATERAIN = 15;
    static public final int WEATHER_ICON_HEAVYRAIN = 16;
    static public final int WEATHER_ICON_SHOWER = 17;
    static public final int WEATHER_ICON_THUNDERSHOWER = 18;
    static public final int WEATHER_ICON_FOGGY = 19;
    static public final int WEATHER_ICON_HAZE = 20;
    static public final int WEATHER_ICON_LIGHTSNOW = 21;
    static public final int WEATHER_ICON_MODERATESNOW = 22;
    static public final int WEATHER_ICON_HEAVYSNOW = 23;
    static public final int WEATHER_ICON_ICERAIN = 24;
    static public final int WEATHER_ICON_SANDSTORM = 25;
    static public final int WEATHER_ICON_16 = 26;
    static public final int WEATHER_ICON_17 = 27;
    static public final int WEATHER_ICON_18 = 28;
    static public final int WEATHER_ICON_19 = 29;
    static public final int WEATHER_ICON_20 = 30;
    static public final int EXTENSION_WEATHER_ICON = 31;
    static public final int WEATHER_COLOR_BG_SUNNY = 32;
    static public final int WEATHER_COLOR_BG_CLOUDY = 33;
    static public final int WEATHER_COLOR_BG_OVERCAST = 34;
    static public final int WEATHER_COLOR_BG_LIGHTRAIN = 35;
    static public final int WEATHER_COLOR_BG_MODERATERAIN = 36;
    static public final int WEATHER_COLOR_BG_HEAVYRAIN = 37;
    static public final int WEATHER_COLOR_BG_SHOWER = 38;
    static public final int WEATHER_COLOR_BG_THUNDERSHOWER = 39;
    static public final int WEATHER_COLOR_BG_FOGGY = 40;
    static public final int WEATHER_COLOR_BG_HAZE = 41;
    static public final int WEATHER_COLOR_BG_LIGHTSNOW = 42;
    static public final int WEATHER_COLOR_BG_MODERATESNOW = 43;
    static public final int WEATHER_COLOR_BG_HEAVYSNOW = 44;
    static public final int WEATHER_COLOR_BG_ICERAIN = 45;
    static public final int WEATHER_COLOR_BG_SANDSTORM = 46;
    static public final int WEATHER_COLOR_BG_16 = 47;
    static public final int WEATHER_COLOR_BG_17 = 48;
    static public final int WEATHER_COLOR_BG_18 = 49;
    static public final int WEATHER_COLOR_BG_19 = 50;
    static public final int WEATHER_COLOR_BG_20 = 51;
    static public final int EXTENSION_WEATHER_COLOR_BG = 52;

    static public final int WEATHER_VIEW_BACKGROUND = 2;
    
    /**
     * Does nothing, so every instance and static field keeps its Java default until something
     * outside this class sets it.
     */
    public ThemePlugin(){

    }

    /**
     * The plain getters return the protected instance fields as they are, so each gives null, or 0
     * for getModeState, until a subclass or package code assigns the field.
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getModeState() {
        return mModeState;
    }
    public String getPackageName() {
        return mPackageName;
    }

    public String getSubTitle() {
        return subTitle;
    };

    /**
     * False unless bLockScreenBgEnabled has been set; getLockScreenBg returns its id whatever this
     * flag holds.
     */
    public boolean isLockScreenBgEnabled() {
        return bLockScreenBgEnabled;
    }

    /**
     * Base answers of version 0 and an empty config string; both methods are public and not final,
     * so subclasses can override them.
     */
    public int getVersion(){
    	return 0;
    }
    
    public String getDefaultConfig() {
        return "";
    }

    /**
     * Reads the shared static, so all instances report the same workspace background.
     */
    public int getBackground() {
        return ID_WORKSPACE_BACKGROUND;
    }
    
    public int getLockScreenBg() {
        return ID_LOCKSCREEN_BACKGROUND;
    }
    
    /**
     * The layout, weather and text getters in this class return a constant 0 and ignore every
     * field.
     */
    public int getLockScreenLayout() {
        return 0;
    }

    public int getNewsLayout() {
        return 0;
    }
    
    public int getWeatherLayout() {
        return 0;
    }
    
    public int getWeatherBg() {
        return 0;
    }
    
    /**
     * The id argument is ignored here. Weather icon ids are resolved by calling getCellIcon with a
     * WEATHER_ICON_* kind id and bPress true.
     */
    public int getWeatherIcon(int id) {
        return 0;
    }
    /**
     * getWeatherViewBg and getWeatherViewCover both return ID_WEATHER_VIEW_BACKGROUND, so they
     * give the same value.
     */
    public int getWeatherViewBg() {
    	return ID_WEATHER_VIEW_BACKGROUND;
    }
    
    public int getWeatherViewCover() {
    	return ID_WEATHER_VIEW_BACKGROUND;
    }
    
    /**
     * Passes false, but the CONTACT_COVER case assigns ID_CONTACT_COVER on either branch, so the
     * flag does not change the result.
     */
    public int getContactMask() {
        return getCellRes(CONTACT_COVER, false);
    }
 
    public int getCellTextColor() {
        return 0;
    }
    
    public int getCellTextSize() {
        return 0;
    }

    public int getCellDefaultSelector() {
        return 0;
    }
    
    public int getCellTextVisible() {
        return 0;
    }

    /**
     * The same shared id is returned for every cell; no cell id is taken.
     */
    public int getCellClickEffect() {
        return ID_CLICK_EFFECT;
    }
    
    /**
     * getCellBg and getCellIcon have identical bodies: both pass bPress through to getCellRes
     * unchanged, so the flag alone picks the field. getCellBg(GALLERY, false) gives ID_GALLERY_BG,
     * and getCellIcon(GALLERY, true) gives ID_GALLERY.
     */
    public int getCellBg(int applicationID, boolean bPress) {
        return getCellRes(applicationID, bPress);
    }
 
    public int getCellIcon(int applicationID, boolean bPress) {
        return getCellRes(applicationID, bPress);
    }
  
    public int getHotseatBg() {
    	return ID_HOTSEAT_BACKGROUND;
    }
    
    /**
     * Returns the shared static ID_EXTENSION_BACKGROUND, which stays 0 until something assigns it.
     */
    public int getExtensionCellBg() {
        return ID_EXTENSION_BACKGROUND;
    }

    /**
     * Pressed state selects the play id; otherwise the default id is used. Both are shared statics
     * that start at 0.
     */
    public int getTrumpetIcon(boolean bPress) {
        return bPress ? ID_TRUMPET_PLAY : ID_TRUMPET_DEFAULT;
    }
     
    /**
     * Returns true for every id, including ids that getCellRes does not match.
     */
    public boolean isCellAnimEnabled(int applicationID) {
        return true;
    }

    // Maps a cell id to its icon resource (bPress) or its background resource.
    private int getCellRes(int applicationID, boolean bPress) {
        // Starts at 0, so any case that does not assign, and the default branch with bPress true,
        // returns 0.
        int iResID = 0;
        // The switch mixes the cell ids (0, 1001 to 1008, 2000 to 2024) with the kind ids 5, 6 and
        // 11 to 25. Ids with no case, such as ADD_CONTACT_09, ADD_CONTACT_10, ASSISTANT, APP_1 to
        // APP_5, APP_GPlAY, WEATHER_ICON_16 or any negative number, go to default.
        switch (applicationID) {
            case SOS:
                iResID = bPress ? ID_SOS : ID_SOS_BG_00;
                break;
            case ADD_CONTACT_01:
                iResID = bPress ? ID_ADD_CONTACT_01 : ID_ADD_CONTACT_BG_01;
                break;
            case ADD_CONTACT_02:
                iResID = bPress ? ID_ADD_CONTACT_02 : ID_ADD_CONTACT_BG_02;
                break;
            case ADD_CONTACT_03:
                iResID = bPress ? ID_ADD_CONTACT_03 : ID_ADD_CONTACT_BG_03;
                break;
            case ADD_CONTACT_04:
                iResID = bPress ? ID_ADD_CONTACT_04 : ID_ADD_CONTACT_BG_04;
                break;
            case ADD_CONTACT_05:
                iResID = bPress ? ID_ADD_CONTACT_05 : ID_ADD_CONTACT_BG_05;
                break;
            case ADD_CONTACT_06:
                iResID = bPress ? ID_ADD_CONTACT_06 : ID_ADD_CONTACT_BG_06;
                break;
            case ADD_CONTACT_07:
                iResID = bPress ? ID_ADD_CONTACT_07 : ID_ADD_CONTACT_BG_07;
                break;
            case ADD_CONTACT_08:
                iResID = bPress ? ID_ADD_CONTACT_08 : ID_ADD_CONTACT_BG_08;
                break;
            // Both branches name the same field, so CONTACT_COVER resolves alike for pressed and
            // unpressed lookups.
            case CONTACT_COVER:
                iResID = bPress ? ID_CONTACT_COVER : ID_CONTACT_COVER;
                break;
            case GALLERY:
                iResID = bPress ? ID_GALLERY : ID_GALLERY_BG;
                break;
            case CAMERA:
                iResID = bPress ? ID_CAMERA : ID_CAMERA_BG;
                break;
            case PHONE:
                iResID = bPress ? ID_PHONE : ID_PHONE_BG;
                break;
            case SMS:
                iResID = bPress ? ID_SMS : ID_SMS_BG;
                break;
            case I_WAS_THERE:
                iResID = bPress ? ID_I_WAS_THERE : ID_I_WAS_THERE_BG;
                break;
            case FLASHLIGHT:
                iResID = bPress ? ID_FLASHLIGHT : ID_FLASHLIGHT_BG;
                break;
            case WECHAT:
                iResID = bPress ? ID_WECHAT : ID_WECHAT_BG;
                break;
            case INTERNET_NAVIGATION:
                iResID = bPress ? ID_INTERNET_NAVIGATION : ID_INTERNET_NAVIGATION_BG;
                break;
            case NEWS_ENTERTAINMENT:
                iResID = bPress ? ID_NEWS_ENTERTAINMENT : ID_NEWS_ENTERTAINMENT_BG;
                break;
            case ALARM_CLOCK:
                iResID = bPress ? ID_ALARM_CLOCK : ID_ALARM_CLOCK_BG;
                break;
            case CONTACT:
                iResID = bPress ? ID_CONTACT : ID_CONTACT_BG;
                break;
            case HELP:
                iResID = bPress ? ID_HELP : ID_HELP_BG;
                break;
            case MODE_SWITCH:
                iResID = bPress ? ID_MODE_SWITCH : ID_MODE_SWITCH_BG;
                break;
            case A_KEY_ACCELERATE:
                iResID = bPress ? ID_A_KEY_ACCELERATE : ID_A_KEY_ACCELERATE_BG;
                break;
            case SETTING:
                iResID = bPress ? ID_SETTING : ID_SETTING_BG;
                break;
            case ALL_APPLICATION:
                iResID = bPress ? ID_ALL_APPLICATION : ID_ALL_APPLICATION_BG;
                break;
            case CALCULATOR:
                iResID = bPress ? ID_CALCULATOR : ID_CALCULATOR_BG;
                break;
            case VOICE_HELP:
                iResID = bPress ? ID_VOICE_HELP : ID_VOICE_HELP_BG;
                break;
            case WEATHER:
                iResID = bPress ? ID_WEATHER : ID_WEATHER_BG;
                break;
            case CALENDAR:
                iResID = bPress ? ID_CALENDAR : ID_CALENDAR_BG;
                break;
            case NOTEPAD:
                iResID = bPress ? ID_NOTEPAD : ID_NOTEPAD_BG;
                break;
            case PARENTSTREET:
                iResID = bPress ? ID_PARENTSTREET : ID_PARENTSTREET_BG;
                break;
            case TOOL_BOX:
                iResID = bPress ? ID_TOOL_BOX : ID_TOOL_BOX_BG;
                break;
            case HEALTH:
                iResID = bPress ? ID_HEALTH : ID_HEALTH_BG;
                break;
            // The weather icon kinds only have a plain field: with bPress false these cases leave
            // iResID at 0. For example WEATHER_ICON_FOGGY (19) with true gives
            // ID_WEATHER_ICON_FOGGY, and with false gives 0.
            case WEATHER_ICON_SUNNY:
                if(bPress){
                    iResID = ID_WEATHER_ICON_SUNNY;
                }
                break;
            case WEATHER_ICON_CLOUDY:
                if(bPress){
                    iResID = ID_WEATHER_ICON_CLOUDY;
                }
                break;
            case WEATHER_ICON_OVERCAST:
                if(bPress){
                    iResID = ID_WEATHER_ICON_OVERCAST;
                }
                break;
            case WEATHER_ICON_LIGHTRAIN:
                if(bPress){
                    iResID = ID_WEATHER_ICON_LIGHTRAIN;
                }
                break;
            case WEATHER_ICON_MODERATERAIN:
                if(bPress){
                    iResID = ID_WEATHER_ICON_MODERATERAIN;
                }
                break;
            case WEATHER_ICON_HEAVYRAIN:
                if(bPress){
                    iResID = ID_WEATHER_ICON_HEAVYRAIN;
                }
                break;
            case WEATHER_ICON_SHOWER:
                if(bPress){
                    iResID = ID_WEATHER_ICON_SHOWER;
                }
                break;
            case WEATHER_ICON_THUNDERSHOWER:
                if(bPress){
                    iResID = ID_WEATHER_ICON_THUNDERSHOWER;
                }
                break;
            case WEATHER_ICON_FOGGY:
                if(bPress){
                    iResID = ID_WEATHER_ICON_FOGGY;
                }
                break;
            case WEATHER_ICON_HAZE:
                if(bPress){
                    iResID = ID_WEATHER_ICON_HAZE;
                }
                break;
            case WEATHER_ICON_LIGHTSNOW:
                if(bPress){
                    iResID = ID_WEATHER_ICON_LIGHTSNOW;
                }
                break;
            case WEATHER_ICON_MODERATESNOW:
                if(bPress){
                    iResID = ID_WEATHER_ICON_MODERATESNOW;
                }
                break;
            case WEATHER_ICON_HEAVYSNOW:
                if(bPress){
                    iResID = ID_WEATHER_ICON_HEAVYSNOW;
                }
                break;
            case WEATHER_ICON_ICERAIN:
                if(bPress){
                    iResID = ID_WEATHER_ICON_ICERAIN;
                }
                break;
            case WEATHER_ICON_SANDSTORM:
                if(bPress){
                    iResID = ID_WEATHER_ICON_SANDSTORM;
                }
                break;
            // The news and control backgrounds are the reverse: they resolve only when bPress is
            // false, and with true they give 0.
            case NEWS_BACKGROUND:
            	if(!bPress){
            		iResID = ID_NEWS_BACKGROUND;
            	}
                break;
            case CONTROL_CONTENT:
            	if(!bPress){
            		iResID = ID_CONTROL_CONTENT_BG;
            	}
                break;
            // Unmatched ids give the shared ID_EXTENSION_BACKGROUND when bPress is false and 0
            // when it is true. getCellBg(APP_1, false) therefore gives ID_EXTENSION_BACKGROUND,
            // while getCellIcon(APP_1, true) gives 0.
            default:
                if(!bPress){
                    iResID = ID_EXTENSION_BACKGROUND;
                }
                break;
        }
        // Either the field picked above or 0. The value 0 also comes back when the picked field
        // was never assigned, so a caller cannot tell an unmatched id from an unset field.
        return iResID;
    }
}
