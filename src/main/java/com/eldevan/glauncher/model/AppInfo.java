package com.eldevan.glauncher.model;

import android.content.ComponentName;

/**
 * An app whose package was added, by its launch component.
 */
public class AppInfo {

    public ComponentName componentName;
    public CharSequence title;

    @Override
    public String toString() {
        // Only the component is named; title is left out.
        return "AppInfo(" + componentName + ")";
    }
}
