package com.eldevan.glauncher;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.theme.ThemeManager;

/**
 * The application: holds the launcher provider, the theme manager and the shared location client.
 */
public class LauncherApplication extends Application {

    /** Whether the device authorization is checked (InitializeService). */
    public static boolean authorizationEnabled = true;

    /** Whether the VIP entry of the help screen is shown. */
    public static boolean vipEnabled = true;

    private LauncherProvider launcherProvider;
    private LocationClient locationClient;

    public void setLauncherProvider(LauncherProvider provider) {
        launcherProvider = provider;
    }

    public LauncherProvider getLauncherProvider() {
        return launcherProvider;
    }

    public ThemeManager getThemeManager() {
        return ThemeManager.getInstance(this);
    }

    /**
     * Returns the saved home mode, or -1 on the first run, before any mode was chosen.
     */
    public int getStartupState() {
        return ModeManager.getInstance(this).loadSavedMode();
    }

    /**
     * Created on the first call and shared after that. Synchronized, so two threads asking
     * together still get one client. After releaseLocationClient, the next call builds a new one.
     */
    public synchronized LocationClient getLocationClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
        }
        return locationClient;
    }

    /**
     * Stops the client and drops it. Calling this with no client does nothing.
     */
    public synchronized void releaseLocationClient() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }
}
