/*
 * Plain record for one launchable activity: its icon type, label and component.
 */
package com.eldevan.glauncher.appmanager;

import android.content.ComponentName;

public class AppInfo {
    public int iconType;
    public String label;
    public ComponentName component;
}
