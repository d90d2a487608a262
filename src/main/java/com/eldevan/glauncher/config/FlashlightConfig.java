/*
 * Configuration variant with a theme folder on external storage, app titles hidden and two cells,
 * plus one action entry and five default targets.
 */
package com.eldevan.glauncher.config;

import android.content.ComponentName;
import android.os.Environment;

public class FlashlightConfig extends LauncherConfig {

    public boolean enabledByDefault = true;

    public FlashlightConfig() {
        // The external storage File becomes its path string, and the folder suffix, trailing slash
        // included, is appended.
        themeDirectory = Environment.getExternalStorageDirectory() + "/LEWA/big_launcher/";
        showTitleMode = SHOW_TITLE_OFF;
        cellCount = 2;
        
        ComponentName source = new ComponentName("com.eldevan.glauncher", "com.eldevan.glauncher.subactivity.MyWechat");
        ComponentName target = new ComponentName("com.eldevan.glauncher", "com.eldevan.glauncher.subactivity.MyFlashlight");
        // Type, operation and mode 0, applying to all modes, with theme keys 2007 and 2006; it is
        // stored under id 2007, the same number as its theme key.
        ActionEntry actionEntry = new ActionEntry(this, 0, 0, 0, true, 2007, 2006, source, target);
        actionsById.put(2007, actionEntry);
        /* 默认应用 */
        ComponentName target0 = new ComponentName("com.lewa.flashlight", "");
        // Each default target names only a package with an empty class name and useDefault false;
        // the map keys are the names passed to getDefaultTarget.
        DefaultTarget defaultTarget0 = new DefaultTarget(this, false, target0);
        defaultTargets.put("FlashLight", defaultTarget0);
        ComponentName target1 = new ComponentName("com.android.deskclock", "");
        DefaultTarget defaultTarget1 = new DefaultTarget(this, false, target1);
        defaultTargets.put("AlarmClock", defaultTarget1);
        ComponentName target2 = new ComponentName("com.android.calculator2", "");
        DefaultTarget defaultTarget2 = new DefaultTarget(this, false, target2);
        defaultTargets.put("Calculator", defaultTarget2);
        ComponentName target3 = new ComponentName("com.baidu.BaiduMap", "");
        DefaultTarget defaultTarget3 = new DefaultTarget(this, false, target3);
        defaultTargets.put("Map", defaultTarget3);
        ComponentName target4 = new ComponentName("com.android.browser", "");
        DefaultTarget defaultTarget4 = new DefaultTarget(this, false, target4);
        defaultTargets.put("Browser", defaultTarget4);
    }

}
