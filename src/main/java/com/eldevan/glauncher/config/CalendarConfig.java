/*
 * Configuration variant with four cells and a package-only default target under "Calendar" that
 * does not use the system preset.
 */
package com.eldevan.glauncher.config;

import android.content.ComponentName;

public class CalendarConfig extends LauncherConfig {

    public CalendarConfig() {
        cellCount = 4;
        ComponentName target = new ComponentName("com.android.calendar", "");
        DefaultTarget defaultTarget = new DefaultTarget(this, false, target);
        defaultTargets.put("Calendar", defaultTarget);
    }

}
