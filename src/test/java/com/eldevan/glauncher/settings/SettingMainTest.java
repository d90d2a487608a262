/*
 * Drives the settings screens and checks where each row leads and what each switch writes into
 * SettingsPrefs. Every test first clears the app's static singletons with Singletons.reset and
 * then calls Host.install, so preferences and managers are rebuilt on this test's application. The
 * start helper builds an activity to its resumed state. The opened helper clicks one row and reads
 * the next intent the shadow recorded, reporting its target class name or, for a system screen,
 * its action. Later tests read stored values back, one of them after a second reset that forces a
 * fresh SettingsPrefs.
 */
package com.eldevan.glauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.eldevan.common.ui.AboutActivity;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppListMain;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingMainTest {

    /**
     * This is the application the activities run in, so SettingsPrefs.getInstance(app) reads the
     * values the screens wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before anything touches the managers, so each singleton is rebuilt on this test's
        // application instead of being kept from an earlier test.
        Singletons.reset();
        Host.install();
    }

    /**
     * Runs the activity through setup (create, start, resume) before returning it, so its rows are
     * laid out and clickable.
     */
    private static <T extends Activity> T start(Class<T> type) {
        // the home screen's add menu and the control centre start them by class
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String opened(Activity activity, int row) {
        activity.findViewById(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Rows that open an activity of the app give an explicit component, while rows that open a
        // system screen, such as the language row, give only an action, so the helper falls back
        // to the action. Each call takes one recorded intent off the queue, so every call must
        // follow its own click.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void mainAndItsPagesOpenWhatTheirRowsName() {
        SettingMain main = start(SettingMain.class);
        assertEquals(SettingSafeLocker.class.getName(), opened(main, R.id.setting_main_item_safelocker));
        assertEquals(SettingSkin.class.getName(), opened(main, R.id.setting_main_item_skin));
        assertEquals(SettingCommon.class.getName(), opened(main, R.id.setting_main_item_common));
        assertEquals(SettingSystem.class.getName(), opened(main, R.id.setting_main_item_system));
        assertEquals(SetupWizard.class.getName(), opened(main, R.id.setting_main_item_quick_lock));
        assertEquals(AboutActivity.class.getName(), opened(main, R.id.setting_main_item_about));
        // The default-launcher row starts no activity; it shows a ConfirmDialog, so the test
        // checks the latest dialog instead of an intent.
        main.findViewById(R.id.setting_main_item_default_launcher).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());

        SettingCommon common = start(SettingCommon.class);
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, opened(common, R.id.setting_view_language));
        assertEquals(SettingPhoneCover.class.getName(), opened(common, R.id.setting_view_phone_cover));
        assertEquals(SettingsDualSim.class.getName(), opened(common, R.id.setting_dual_sim));

        SettingSystem system = start(SettingSystem.class);
        assertEquals(SettingGprsMain.class.getName(), opened(system, R.id.setting_system_item_gprs));
        assertEquals(WLANHelper.class.getName(), opened(system, R.id.setting_system_item_wlan));
        // Safe removal reuses the app list screen and switches it to uninstall mode through the
        // boolean extra "uninstall".
        system.findViewById(R.id.setting_system_item_safe_remove).performClick();
        Intent apps = shadowOf(system).getNextStartedActivity();
        assertEquals(AppListMain.class.getName(), apps.getComponent().getClassName());
        assertTrue(apps.getBooleanExtra("uninstall", false));
    }

    @Test
    public void safeLockGreysTheRowsItNames() {
        ActivityController<SettingSafeLocker> locker = Robolectric.buildActivity(SettingSafeLocker.class).setup();
        locker.get().findViewById(R.id.setting_safe_locker_checkbox).performClick();
        // The activity is paused before the flag is read, so the check covers the value as stored
        // once the page leaves the foreground.
        locker.pause();
        assertTrue(SettingsPrefs.getInstance(app).isKeyguardEnabled());

        // A fresh SettingMain built with the lock on must disable the skin, common, system and
        // setup rows, while the safe-lock and about rows stay enabled.
        SettingMain main = start(SettingMain.class);
        assertFalse(main.findViewById(R.id.setting_main_item_skin).isEnabled());
        assertFalse(main.findViewById(R.id.setting_main_item_common).isEnabled());
        assertFalse(main.findViewById(R.id.setting_main_item_system).isEnabled());
        assertFalse(main.findViewById(R.id.setting_main_item_setup).isEnabled());
        assertTrue(main.findViewById(R.id.setting_main_item_safelocker).isEnabled());
        assertTrue(main.findViewById(R.id.setting_main_item_about).isEnabled());
    }

    @Test
    public void autoStartAndVibrateBoxesKeepTheirOwnValues() throws Exception {
        SettingsPrefs prefs = SettingsPrefs.getInstance(app);
        // Read before any click, so the test can show that the auto-start box leaves the value of
        // isContactEnabled unchanged.
        boolean vibrate = prefs.isContactEnabled();
        SettingCommon common = start(SettingCommon.class);

        common.findViewById(R.id.setting_auto_start).performClick();
        assertFalse(prefs.isCallEnabled());
        // Dropping the singleton and getting a new SettingsPrefs shows that both values were
        // persisted, not just held in the old instance.
        Singletons.reset();
        prefs = SettingsPrefs.getInstance(app);
        assertFalse(prefs.isCallEnabled());
        assertEquals(vibrate, prefs.isContactEnabled());
    }

    @Test
    public void volumeKeyActionIsKeptForTheLockScreen() {
        // Each control on the volume-key page stores its own mode constant behind the same getter,
        // getRetryCount. The fl switch gives MODE_ONE, the tp layout MODE_FOUR and the normal
        // switch MODE_THREE. Each assertion follows its own click, so the last click decides the
        // stored value.
        RuyiSettingKeyup keyup = start(RuyiSettingKeyup.class);
        keyup.findViewById(R.id.keyup_fl_switch).performClick();
        assertEquals(SettingsPrefs.MODE_ONE, SettingsPrefs.getInstance(app).getRetryCount());
        keyup.findViewById(R.id.keyup_tp_layout).performClick();
        assertEquals(SettingsPrefs.MODE_FOUR, SettingsPrefs.getInstance(app).getRetryCount());
        keyup.findViewById(R.id.keyup_normal_switch).performClick();
        assertEquals(SettingsPrefs.MODE_THREE, SettingsPrefs.getInstance(app).getRetryCount());
    }
}
