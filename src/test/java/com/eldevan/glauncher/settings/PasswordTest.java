/*
 * Covers setting a password, changing it, and the password prompt shown before mobile data. type
 * fills the password and confirm fields, then clicks set_confirm. Whether the activity then
 * finishes shows whether the input was accepted. PwdSetMain rejects an over-long password and a
 * mismatched confirm. PwdChangeMain needs the stored password in the first field, and
 * SettingGprsMain asks for the stored password before showing its ConfirmDialog.
 */
package com.eldevan.glauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.glauncher.R;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
    }

    /**
     * For PwdChangeMain the first field serves as the old password and the second as the new one,
     * which is how the change test uses it.
     */
    private static void type(android.app.Activity activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.password_confirm)).setText(confirm);
        activity.findViewById(R.id.set_confirm).performClick();
    }

    @Test
    public void passwordOfTheAllowedLengthIsKeptAndProtectsData() {
        PwdSetMain set = Robolectric.buildActivity(PwdSetMain.class).setup().get();
        // Thirteen matching digits are refused, so the length limit lies below 13; the activity
        // stays open and the invalid_pin toast shows.
        type(set, "1234567890123", "1234567890123");
        assertFalse(set.isFinishing());
        assertEquals(set.getString(R.string.invalid_pin), TestViews.toastText());
        // A confirm of equal length that differs by one digit is refused as well.
        type(set, "2468", "2469");
        assertFalse(set.isFinishing());

        type(set, "2468", "2468");
        assertTrue(set.isFinishing());
        assertEquals("2468", SettingsPrefs.getInstance(app).getPassword());
        // Saving a password also turns on the hidden flag.
        assertTrue(SettingsPrefs.getInstance(app).isHidden());
    }

    @Test
    public void changeChecksTheOldPassword() {
        PwdChangeMain unset = Robolectric.buildActivity(PwdChangeMain.class).setup().get();
        // With no stored password, any old-password entry fails and the screen stays open.
        type(unset, "123456", "2222");
        assertFalse(unset.isFinishing());

        SettingsPrefs.getInstance(app).setPassword("1111");
        PwdChangeMain change = Robolectric.buildActivity(PwdChangeMain.class).setup().get();
        // A wrong old password leaves 1111 stored.
        type(change, "9999", "2222");
        assertFalse(change.isFinishing());
        assertEquals("1111", SettingsPrefs.getInstance(app).getPassword());

        type(change, "1111", "2222");
        assertTrue(change.isFinishing());
        assertEquals("2222", SettingsPrefs.getInstance(app).getPassword());
    }

    @Test
    public void mobileDataAsksForItsPasswordFirst() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        SettingsPrefs.getInstance(app).setPassword("2468");
        // With a password stored and hidden on, clicking the data row first opens a password
        // prompt.
        SettingsPrefs.getInstance(app).setHidden(true);
        SettingGprsMain gprs = Robolectric.buildActivity(SettingGprsMain.class).setup().get();

        gprs.findViewById(R.id.setting_view_gprs).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.getWindow().findViewById(R.id.edtText)).setText("1357");
        ask.getWindow().findViewById(R.id.dial_call_btn).performClick();
        assertEquals(gprs.getString(R.string.more_password_fail), TestViews.toastText());
        // A wrong entry shows the more_password_fail toast and opens no ConfirmDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        gprs.findViewById(R.id.setting_view_gprs).performClick();
        gprs.findViewById(R.id.setting_view_gprs).performClick();
        // Only the latest dialog is answered after the two clicks.
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.getWindow().findViewById(R.id.edtText)).setText("2468");
        ask.getWindow().findViewById(R.id.dial_call_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        assertTrue(confirm.isShowing());
        // The confirm dialog must be a new dialog rather than the password prompt reused.
        assertNotEquals(ask, confirm);
    }
}
