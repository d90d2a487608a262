/*
 * Process-wide access to the launcher configuration. The first getInstance call reads a channel
 * string from the app's manifest meta-data, picks one LauncherConfig subclass for it and caches
 * that choice. The other getters forward to the cached config.
 */
package com.eldevan.glauncher.config;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class ConfigManager {

    private static ConfigManager instance;

    private Context context;
    private String channel = null;
    private LauncherConfig config = null;

    public ConfigManager(Context context) {
        // Keeping the application context means the singleton holds no activity.
        this.context = context.getApplicationContext();
        try {
            channel = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Choosing here sets config before any getter runs, which getActionsById relies on.
        getConfig();
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    /** 获取配置对象 */
    public LauncherConfig getConfig() {
        // Once chosen, the config stays the same for the life of this instance.
        if (config != null) {
            return config;
        }
        // A missing channel, or one matching none of the three names (compared ignoring case),
        // falls back to the base LauncherConfig.
        if (channel == null) {
            config = new LauncherConfig();
        } else if (channel.equalsIgnoreCase("乐蛙")) {
            config = new FlashlightConfig();
        } else if (channel.equalsIgnoreCase("原道")) {
            config = new PlainConfig();
        } else if (channel.equalsIgnoreCase("康佳")) {
            config = new CalendarConfig();
        } else {
            config = new LauncherConfig();
        }
        return config;
    }

    /** 获取默认应用对象 */
    public DefaultTarget getDefaultTarget(String name) {
        if (config == null) {
            getConfig();
        }
        return config.getDefaultTarget(name);
    }

    /** 判断是否客制化模式 */
    public boolean isCustomMode() {
        if (config == null) {
            getConfig();
        }
        return config.isCustomMode();
    }

    /** 获取自定义主题目录 */
    public String getThemeDirectory() {
        if (config == null) {
            getConfig();
        }
        return config.getThemeDirectory();
    }

    /** 获取操作信息(ID)队列 */
    public HashMap<Integer, ActionEntry> getActionsById() {
        return config.getActionsById();
    }

}
