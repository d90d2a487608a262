/*
 * Checks that settings written through the general settings store and through the SOS manager
 * share one table, so a value written under one set of names reads back under the other.
 */
package com.eldevan.glauncher.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.sos.SosManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsTableIsOneTableUnderBothNameSets() {
        SettingsPrefs prefs = SettingsPrefs.getInstance(context);
        SosManager sos = SosManager.getInstance(context);

        // Writes cross in both directions: a number put through the settings store is read by the
        // SOS manager, and a name set on the SOS manager is read through the settings store.
        prefs.putSetting(LauncherColumns.SOS_NUMBER, "110");
        assertEquals("110", sos.getNumber());

        sos.setName("Anna");
        assertEquals("Anna", prefs.getSetting(LauncherColumns.SOS_NAME));

        // A second name replaces the first instead of adding another value. A key that was never
        // written reads as null.
        sos.setName("Ben");
        assertEquals("Ben", prefs.getSetting(LauncherColumns.SOS_NAME));
        assertNull(prefs.getSetting("missing"));
    }
}
