/*
 * Value object for one named default app: whether to use the system preset, and which component to
 * launch otherwise. The configs here give only a package name with an empty class name and set
 * useDefault to false.
 */
package com.eldevan.glauncher.config;

import android.content.ComponentName;

/** 默认应用项 */
public class DefaultTarget {

    final LauncherConfig config;
    
    /** 是否使用系统预设 */
    public boolean useDefault;
    /** 自定义应用接口名 */
    public ComponentName target;

    public DefaultTarget(LauncherConfig config, boolean uDefault, ComponentName target) {
    	this.config = config;
        this.useDefault = uDefault;
        this.target = target;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" uDefault = " + useDefault);
        buffer.append(" target = " + (target == null ? "null" : target.toString()));
        return buffer.toString();
    }

}
