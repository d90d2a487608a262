/*
 * Robolectric tests for the launcher's theme handling. Each test gets the application, makes sure
 * LauncherProvider answers its authority and builds a fresh ThemeManager. The tests check three
 * things: a package stored through the static setter is loaded, the drawable getters still return
 * drawables with no plugin, and a package-removed broadcast to ThemePluginReceiver clears the
 * saved package and starts Launcher.
 */
package com.eldevan.glauncher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Themes: the saved theme package, the built-in drawables without a plugin, and the reset when the
 * theme's package goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    private Application app;
    private ThemeManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The provider is registered only when the resolver finds none for the authority, so a
        // later setUp does not register it again.
        if (app.getContentResolver().acquireContentProviderClient(LauncherProvider.AUTHORITY) == null) {
            Robolectric.setupContentProvider(LauncherProvider.class, LauncherProvider.AUTHORITY);
        }
        manager = new ThemeManager(app);
    }

    @Test
    public void savedThemePackageIsTheOneLoaded() {
        // setThemePackage is static and takes no manager, so loadSavedTheme(false) has to read the
        // package back from where the setter stored it.
        ThemeManager.setThemePackage("com.example.theme.blue");
        manager.loadSavedTheme(false);
        assertEquals("com.example.theme.blue", manager.themePackageName);
    }

    @Test
    public void withoutAPluginTheBuiltInDrawablesAreUsed() {
        assertNull(manager.getPluginInfo());
        assertNotNull(manager.getCellDrawable(2001));
        // Each cell getter is tried with a second code, 9999, as well as a lower one, and both
        // must give a non-null drawable.
        assertNotNull(manager.getCellDrawable(9999));
        assertNotNull(manager.getAltCellDrawable(1001));
        assertNotNull(manager.getAltCellDrawable(9999));
        assertNotNull(manager.getMenuDrawable());
    }

    @Test
    public void removingTheThemePackageResetsAndRestartsTheLauncher() {
        ThemeManager.setThemePackage("com.example.theme.blue");
        // The data URI is package:com.example.theme.blue, the same package saved above, so the
        // test expects the receiver to treat it as the theme's removal.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.fromParts("package", "com.example.theme.blue", null));
        new ThemePluginReceiver().onReceive(app, removed);
        assertNull(manager.getSavedThemePackage());
        // The restart is the next activity Robolectric recorded as started from the application,
        // and it must carry THEME_ENABLED set to true.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra(LauncherColumns.THEME_ENABLED, false));
    }
}
