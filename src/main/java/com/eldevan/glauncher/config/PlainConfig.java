/*
 * Variant in custom mode, with the app drawer and clearing off.
 */
package com.eldevan.glauncher.config;

public class PlainConfig extends LauncherConfig {

    public PlainConfig() {
        mode = MODE_CUSTOM;
        drawerMode = DRAWER_OFF;
        clearMode = CLEAR_OFF;
    }

}
