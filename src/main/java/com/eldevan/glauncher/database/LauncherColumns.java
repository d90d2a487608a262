package com.eldevan.glauncher.database;

/**
 * Table and column names of the launcher database, and the keys of the settings table.
 */
public final class LauncherColumns {

    private LauncherColumns() {
    }

    // settings table: one value per key
    public static final String KEY = "key";
    public static final String VALUE = "value";
    /**
     * Aliases: they name the same columns as KEY and VALUE.
     */
    public static final String keyColumn = KEY;
    public static final String valueColumn = VALUE;

    // settings keys
    public static final String keyguardKey = "keyguard";
    public static final String hiddenKey = "hidden";
    public static final String homeLockKey = "home_lock";
    public static final String lockEnabledKey = "lock_enabled";
    public static final String tipKey = "tip";
    public static final String retryCountKey = "retry_count";
    public static final String passwordKey = "password";
    public static final String smsEnabledKey = "sms_enabled";
    public static final String coverModeKey = "cover_mode";
    public static final String callEnabledKey = "call_enabled";
    public static final String contactEnabledKey = "contact_enabled";
    public static final String appLockKey = "app_lock";
    public static final String secretAnswerKey = "secret_answer";
    /**
     * The SOS_* keys are settings rows, not columns of the sos table.
     */
    public static final String SOS_NUMBER = "sos_number";
    public static final String SOS_TITLE = "sos_title";
    public static final String SOS_NAME = "sos_name";
    public static final String SOS_SIM_SLOT = "sos_sim_slot";
    public static final String LAUNCHER_MODE = "launcher_mode";
    public static final String SIZE_LEVEL = "size_level";
    public static final String THEME_ENABLED = "theme_enabled";
    public static final String THEME_PACKAGE = "theme_package";

    // sos table: contacts called or messaged in an emergency
    public static final String CONTACT_ID = "contact_id";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String IS_SOS = "is_sos";
    public static final String IS_CONTACT = "is_contact";

    // shortcut_contact table: the contact behind a contact shortcut on the home screen
    public static final String ITEM_ID = "item_id";
    /**
     * Same names as the favorites table's title and intent columns.
     */
    public static final String TITLE = "title";
    public static final String INTENT = "intent";
    public static final String ICON_RESOURCE = "iconResource";
}
