/*
 * Checks SetupWizard when it is reached from the settings screens, from the first-run path or from
 * a hand-built intent. The helpers build a caller activity, click a row and take the intent it
 * started, then hand that same intent to a new SetupWizard. That way the extras the settings rows
 * put on the intent decide which steps the wizard shows. After each build or click the main looper
 * is idled, so work posted to it has run before the assertions. Saved values are then read back
 * through ConfigHelper, ModeManager, SettingsPrefs and SosManager, which Singletons.reset makes
 * start fresh on this test's application.
 */
package com.eldevan.glauncher.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.eldevan.glauncher.ConfigHelper;
import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactsListActivity;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.settings.SettingMain;
import com.eldevan.glauncher.settings.SettingSkin;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.settings.TestViews;
import com.eldevan.glauncher.sos.SosManager;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
    }

    /** Clicks a row of the given caller and returns the intent it started. */
    private static Intent startedBy(Class<? extends Activity> caller, int row) {
        // The caller is built with a default intent. Only the intent it starts next is returned,
        // and that is null if the click started nothing.
        Activity activity = Robolectric.buildActivity(caller).setup().get();
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SetupWizard wizard(Intent intent) {
        SetupWizard wizard = Robolectric.buildActivity(SetupWizard.class, intent).setup().get();
        // Lets work posted during creation run before a test looks at the wizard's views.
        idle();
        return wizard;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String nextText(SetupWizard wizard) {
        return ((Button) wizard.findViewById(R.id.next)).getText().toString();
    }

    @Test
    public void textSizeFromSettingsIsSavedAndReadBack() {
        // The first skin row must open the wizard, and on the page it shows, the third font item's
        // row is tapped.
        Intent intent = startedBy(SettingSkin.class, R.id.setting_skin_item_one);
        assertEquals(SetupWizard.class.getName(), intent.getComponent().getClassName());
        SetupWizard wizard = wizard(intent);

        wizard.findViewById(R.id.fontitem3).findViewById(R.id.fontsize_itemLayout).performClick();
        // The third font item stores size level 3. The wizard then finishes at once with RESULT_OK
        // instead of moving to another step.
        assertEquals(3, ConfigHelper.getSizeLevel(app));
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
    }

    @Test
    public void modeAndSubModeFromSettingsAreSavedAndTheHomeScreenRestarts() {
        SetupWizard wizard = wizard(startedBy(SettingSkin.class, R.id.setting_skin_item_two));

        wizard.findViewById(R.id.setmode1).findViewById(R.id.mode_normal_layout).performClick();
        // Lets anything posted by the mode click run before the sub-mode row inside setmode_sub1
        // is clicked.
        idle();
        wizard.findViewById(R.id.setmode_sub1).findViewById(R.id.mode_h_layout).performClick();
        click(wizard, R.id.next);

        // The mode is checked in both stores, ModeManager as the number 2 and SettingsPrefs as the
        // string "2" under LAUNCHER_MODE, so the two must agree.
        assertEquals(2, ModeManager.getInstance(app).loadSavedMode());
        assertEquals("2", SettingsPrefs.getInstance(app).getSetting(LauncherColumns.LAUNCHER_MODE));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), home.getComponent().getClassName());
        // The home screen is expected to be restarted with mode_setting 2 and mode_changed true.
        assertEquals(2, home.getIntExtra("mode_setting", -1));
        assertTrue(home.getBooleanExtra("mode_changed", false));
    }

    @Test
    public void setupRangeFromSettingsRunsStepsFourToSevenThenEnds() {
        SetupWizard wizard = wizard(startedBy(SettingMain.class, R.id.setting_main_item_setup));
        // Opened from the setup row, the wizard starts at the SOS preview, step four. The
        // preview's own next button and the previous button are hidden, so the wizard's next
        // button is the only way forward.
        assertTrue(wizard.findViewById(R.id.sos_preview_title).isShown());
        assertEquals(View.GONE, wizard.findViewById(R.id.sos_preview_next).getVisibility());
        assertEquals(View.GONE, wizard.findViewById(R.id.pre).getVisibility());

        click(wizard, R.id.next);   // 5: SOS call contact
        click(wizard, R.id.next);   // 6: SOS message contacts
        click(wizard, R.id.next);   // 7: SOS text, the last step asked for
        // After step seven, the end of the requested range, the next button does not close the
        // wizard but shows the app_setup text. Only the click after that finishes it.
        assertEquals(wizard.getString(R.string.app_setup), nextText(wizard));
        assertFalse(wizard.isFinishing());
        click(wizard, R.id.next);
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void skipInTheFirstRunWizardJumpsToSettingsAndBackReturns() {
        // Only EXTRA_START_INDEX is set, as in the first-run wizard. Here the preview's
        // sos_preview_next button takes the user straight to the SOS call step, and pre brings the
        // preview back.
        Intent intent = new Intent(app, SetupWizard.class).putExtra(SetupWizardExtras.EXTRA_START_INDEX, 4);
        SetupWizard wizard = wizard(intent);

        click(wizard, R.id.sos_preview_next);
        assertTrue(wizard.findViewById(R.id.sos_call_item).isShown());
        assertFalse(wizard.findViewById(R.id.sos_preview_title).isShown());

        click(wizard, R.id.pre);
        assertTrue(wizard.findViewById(R.id.sos_preview_title).isShown());
    }

    @Test
    public void sosContactIsAddedFromThePickerAndRemovedAfterConfirm() {
        SetupWizard wizard = wizard(startedBy(SettingMain.class, R.id.setting_main_item_setup));
        click(wizard, R.id.next);   // 5: SOS call contact

        // The add button opens a dialog with a list of sources, and position 1 in that list opens
        // ContactsListActivity.
        click(wizard, R.id.sos_add_contact);
        ListView choices = TestViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        Intent picker = shadowOf(wizard).getNextStartedActivity();
        assertEquals(ContactsListActivity.class.getName(), picker.getComponent().getClassName());

        // The picker's answer is simulated with raw contact id 5 under COLUMN_CONTACT_RAW_ID. The
        // wizard must store it as the only entry, "5", of getSosContactIds(true) and hide the add
        // button.
        Intent picked = new Intent().putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, 5);
        shadowOf(wizard).receiveResult(picker, Activity.RESULT_OK, picked);
        idle();
        assertEquals(Arrays.asList("5"), SosManager.getInstance(app).getSosContactIds(true));
        assertEquals(View.GONE, wizard.findViewById(R.id.sos_add_contact).getVisibility());

        click(wizard, R.id.sos_contact_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation button is found by its app_confirm text. Confirming empties the list
        // and shows the add button again.
        TestViews.find(confirm.getWindow().getDecorView(), Button.class, wizard.getString(R.string.app_confirm)).performClick();
        idle();
        assertTrue(SosManager.getInstance(app).getSosContactIds(true).isEmpty());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.sos_add_contact).getVisibility());
    }
}
