/*
 * Checks two control-centre screens. The mobile-data tile shows its confirmation only once a SIM
 * is ready and the stored password has been entered. The toolbox tiles open the app's own tools or
 * an installed app. The SIM state is set through the TelephonyManager shadow, the password through
 * SettingsPrefs, and messages are read from the latest toast with TestViews. Each test resets the
 * singletons and installs Host first.
 */
package com.eldevan.glauncher.subactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.settings.TestViews;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
    }

    private static void enterPassword(String password) {
        // Treats the latest dialog as the password prompt, so it must be called right after the
        // click that opens that prompt.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.getWindow().findViewById(R.id.et_password)).setText(password);
        ask.getWindow().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void mobileDataAsksForItsPasswordFirst() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM, the tile stops at the cannot_get_sim_info_message toast.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MyControlCenter center = Robolectric.buildActivity(MyControlCenter.class).setup().get();
        center.findViewById(R.id.cc_data_transfer).performClick();
        assertEquals(app.getString(R.string.cannot_get_sim_info_message), TestViews.toastText());

        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        // A password is stored and setHidden(true) is set before the click, and the tile then asks
        // for that password.
        SettingsPrefs.getInstance(app).setPassword("2468");
        SettingsPrefs.getInstance(app).setHidden(true);
        center.findViewById(R.id.cc_data_transfer).performClick();
        // A wrong entry gives the password_error toast and no ConfirmDialog.
        enterPassword("1357");
        assertEquals(app.getString(R.string.password_error), TestViews.toastText());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // The tile is clicked again to get a fresh prompt. With the matching password, a
        // ConfirmDialog must be showing.
        center.findViewById(R.id.cc_data_transfer).performClick();
        enterPassword("2468");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        assertTrue(confirm.isShowing());
    }

    @Test
    public void toolboxOpensItsToolsAndInstalledApps() {
        MyToolbox toolbox = Robolectric.buildActivity(MyToolbox.class).setup().get();
        toolbox.findViewById(R.id.tileFlashlight).performClick();
        assertEquals(MyFlashlight.class.getName(),
                shadowOf(toolbox).getNextStartedActivity().getComponent().getClassName());
        toolbox.findViewById(R.id.tileGame).performClick();
        assertEquals(MyGame.class.getName(),
                shadowOf(toolbox).getNextStartedActivity().getComponent().getClassName());

        // The share tile must launch the package named by AppManager.notepadPackage. So the
        // package is installed with a Main activity that answers MAIN with the LAUNCHER category,
        // which lets that activity be resolved.
        PackageInfo notepad = new PackageInfo();
        notepad.packageName = AppManager.notepadPackage;
        shadowOf(app.getPackageManager()).installPackage(notepad);
        ComponentName main = new ComponentName(AppManager.notepadPackage, AppManager.notepadPackage + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        toolbox.findViewById(R.id.tileShare).performClick();
        // The started component must be exactly that Main activity.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
