/*
 * Follows the permission guide from the tip dialog into HowAuthorize and out again. The first test
 * clicks the tip's confirm button and checks that HowAuthorize starts and the caller finishes. It
 * then builds the guide from that started intent: the allow button opens a help page, and the back
 * key returns to the Launcher. The second test registers a launchable settings activity for one
 * maker and checks that cancel opens it. Singletons are reset before Host is installed, so each
 * test starts with fresh shared instances.
 */
package com.eldevan.glauncher.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.Button;

import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.help.VipHelpMain;
import com.eldevan.glauncher.help.VipHelpWebSite;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.settings.TestViews;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
    }

    @Test
    public void tipDialogLeadsToTheGuideWhoseButtonsOpenHelpAndHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionGuide.showTipDialog(0, caller);
        ConfirmDialog tip = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The button is found by its label text inside the dialog's decor view, so the blue_ok
        // string decides which button is clicked.
        TestViews.find(tip.getWindow().getDecorView(), Button.class, caller.getString(R.string.blue_ok)).performClick();
        Intent guide = shadowOf(caller).getNextStartedActivity();
        assertEquals(HowAuthorize.class.getName(), guide.getComponent().getClassName());
        assertTrue(caller.isFinishing());

        // Building the guide from the intent the tip started keeps whatever extras that launch
        // carried.
        HowAuthorize how = Robolectric.buildActivity(HowAuthorize.class, guide).setup().get();
        how.findViewById(R.id.button_allow).performClick();
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipHelpWebSite.class.getName(), help.getComponent().getClassName());
        // The URL must end with entry index 5 of pageNames.
        assertTrue(help.getStringExtra(VipHelpWebSite.EXTRA_URL).endsWith(VipHelpMain.pageNames[5]));

        // Back goes straight to onKeyDown, so the activity's own key handling is what runs.
        how.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(how).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), home.getComponent().getClassName());
        assertTrue(how.isFinishing());
    }

    @Test
    public void cancelOpensTheSecurityPageOfTheMaker() {
        // The manufacturer value decides which settings page the cancel button aims at.
        ShadowBuild.setManufacturer("HUAWEI");
        ComponentName settings = new ComponentName(AppManager.settingsPackage, "com.android.settings.Settings");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(settings);
        // The settings activity is given a MAIN/LAUNCHER filter so the package manager also
        // reports it as a launchable entry of the settings package.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settings, launcher);

        HowAuthorize how = Robolectric.buildActivity(HowAuthorize.class).setup().get();
        how.findViewById(R.id.button_cancel).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(settings, opened.getComponent());
    }
}
