/*
 * Value object for one configured action, with its type, operation, mode, all-mode flag, two theme
 * keys and source and target components. It keeps a link back to the LauncherConfig that owns it.
 */
package com.eldevan.glauncher.config;

import android.content.ComponentName;

/** 操作信息项 */
public class ActionEntry {

    final LauncherConfig config;
    
    /** 操作类型 */
    public int type;

    /** 操作内容 */
    public int operation;

    /** 应用模式 */
    public int mode;
    
    /** 全部模式 */
    public boolean allMode;
    
    /** 当前主题 */
    public int themeKey;
    
    /** 另一主题 */
    public int altThemeKey;

    /** 启动目标 */
    public ComponentName target;

    /** 来源目标 */
    public ComponentName source;

    /**
     * The parameter order puts source before target; FlashlightConfig passes MyWechat as source
     * and MyFlashlight as target.
     */
    public ActionEntry(LauncherConfig config, int type, int operation, int mode, boolean allMode, int themeKey, int altThemeKey, ComponentName source, ComponentName target) {
    	this.config = config;
        this.type = type;
        this.operation = operation;
        this.mode = mode;
        this.allMode = allMode;
        this.themeKey = themeKey;
        this.altThemeKey = altThemeKey;
        this.target = target;
        this.source = source;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" type = " + type);
        buffer.append(" operation = " + operation);
        buffer.append(" mode = " + mode);
        buffer.append(" allMode = " + allMode);
        buffer.append(" sThemeKey = " + themeKey);
        buffer.append(" sThemeKey = " + themeKey);
        buffer.append(" source = " + ((source == null) ? "null" : (source.toString() + " target = " + (target == null ? "null" : target.toString()))));
        return buffer.toString();
    }

}
