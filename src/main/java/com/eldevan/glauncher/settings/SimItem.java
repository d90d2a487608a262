/*
 * One chooser entry pairing an app's label, component name and icon, tied to its owning dual-SIM
 * activity.
 */
package com.eldevan.glauncher.settings;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class SimItem{
    
    String label;

    ComponentName component;
    
    Drawable icon;
    
    final SettingsDualSim owner;
    
    public SimItem(SettingsDualSim settingsdualsim){
        owner = settingsdualsim;
    }
}
