/*
 * Base launcher configuration: defaults for layout and behaviour switches, plus maps of named
 * default apps and of action entries by id and by key, with Integer keys in HashMaps. Subclasses
 * change the protected fields in their constructors, which run after these field initializers, so
 * their values win. Each switch is an int that its getter compares against 1, the value of the ON
 * constants.
 */
package com.eldevan.glauncher.config;

import android.annotation.SuppressLint;

import java.util.HashMap;

/** 配置信息类 */
@SuppressLint("UseSparseArrays")
public class LauncherConfig {

    /**
     * Paired flag values: each OFF is 0, each ON is 1, and MODE_CUSTOM is 1, which isCustomMode
     * tests.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_CUSTOM = 1;
    public static int DRAWER_OFF = 0;
    public static int DRAWER_ON = 1;
    public static int SCROLL_OFF = 0;
    public static int SCROLL_ON = 1;
    public static int PREVIEW_OFF = 0;
    public static int PREVIEW_ON = 1;
    public static int HIDE_OFF = 0;
    public static int HIDE_ON = 1;
    public static int CLEAR_OFF = 0;
    public static int CLEAR_ON = 1;
    public static int SHOW_TITLE_OFF = 0;
    public static int SHOW_TITLE_ON = 1;
    public static int SHADOW_OFF = 0;
    public static int SHADOW_ON = 1;

    /** 默认应用映射表 */
    protected HashMap<String, DefaultTarget> defaultTargets = new HashMap<String, DefaultTarget>();

    /** 操作信息(ID) */
    protected HashMap<Integer, ActionEntry> actionsById = new HashMap<Integer, ActionEntry>();

    /** 操作信息(KEY) */
    protected HashMap<Integer, ActionEntry> actionsByKey = new HashMap<Integer, ActionEntry>();

    /**
     * Null unless a subclass sets a folder; getThemeDirectory returns it as is.
     */
    protected String themeDirectory = null;

    /**
     * Defaults: default mode, 2 cells in 2 rows, drawer, scrolling and titles on, and preview,
     * hiding, clearing and shadow off.
     */
    protected int mode = MODE_DEFAULT; /* 模式 */
    protected int cellCount = 2; /* 单元格数量 */
    protected int drawerMode = DRAWER_ON; /* 应用抽屉 */
    protected int rowCount = 2; /* 单元格行数 */
    protected int scrollMode = SCROLL_ON; /* 左右滑动 */
    protected int previewMode = PREVIEW_OFF; /* 手机预览 */
    protected int hideMode = HIDE_OFF; /* 隐藏界面 */
    protected int clearMode = CLEAR_OFF; /* 排序重整 */
    protected int showTitleMode = SHOW_TITLE_ON; /* 显示名称 */
    protected int shadowMode = SHADOW_OFF; /* 阴影效果 */

    public LauncherConfig() {

    }

    /** 获取默认应用对象 */
    public DefaultTarget getDefaultTarget(String name) {
        // Returns null for a name with no entry.
        return defaultTargets.get(name);
    }

    /** 判断是否客制化模式 */
    public boolean isCustomMode() {
        return mode == MODE_CUSTOM;
    }

    /** 获取单元格数量 */
    public int getCellCount() {
        return cellCount;
    }

    /** 判断抽屉界面是否开启 */
    public boolean isDrawerEnabled() {
        return drawerMode == 1;
    }

    /** 判断左右滑动是否开启 */
    public boolean isScrollEnabled() {
        return scrollMode == 1;
    }

    /** 界面是否支持隐藏 */
    public boolean isHideEnabled() {
        return hideMode == 1;
    }

    public boolean isClearEnabled() {
        return clearMode == 1;
    }

    /** 判断是否显示应用名称 */
    public boolean isShowTitleEnabled() {
        return showTitleMode == 1;
    }

    /** 判断手机预览窗是否开启 */
    public boolean isPreviewEnabled() {
        return previewMode == 1;
    }

    /** 判断阴影效果是否开启 */
    public boolean isShadowEnabled() {
        return shadowMode == 1;
    }

    /** 获取操作信息(ID)队列 */
    public HashMap<Integer, ActionEntry> getActionsById() {
        // Returns the map itself, so changes made by callers show up in this config.
        return actionsById;
    }

    /** 获取操作信息(KEY)队列 */
    public HashMap<Integer, ActionEntry> getActionsByKey() {
        return actionsByKey;
    }

    /** 获取自定义主题目录 */
    public String getThemeDirectory() {
        return themeDirectory;
    }

}
