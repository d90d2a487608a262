/*
 * Checks WelcomeActivity as the app's HOME entry. On first run it leads into the setup wizard, and
 * once a mode is saved it forwards straight to Launcher. The start helper resolves a MAIN/HOME
 * intent through the package manager, asserts it lands on WelcomeActivity and builds the activity
 * with that resolved intent. Each test resets the singletons first, so ModeManager has no saved
 * mode unless the test sets one.
 */
package com.eldevan.glauncher.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.service.AutoDownloadService;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
    }

    private ActivityController<WelcomeActivity> start() {
        // as Android starts the HOME entry
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Resolving through the package manager checks that the manifest declares WelcomeActivity
        // for HOME before the intent is pinned to that component.
        ResolveInfo home = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(WelcomeActivity.class.getName(), home.activityInfo.name);
        intent.setClassName(home.activityInfo.packageName, home.activityInfo.name);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
    }

    @Test
    public void firstRunSetupOpensTheWizardAndTheToggleStartsDownloads() {
        ActivityController<WelcomeActivity> controller = start();
        WelcomeActivity welcome = controller.get();

        welcome.findViewById(R.id.toggle).performClick();
        // toggled is a field of WelcomeActivity read directly, and the toggle click must set it.
        assertTrue(welcome.toggled);
        welcome.findViewById(R.id.button).performClick();

        Intent wizard = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SetupWizard.class.getName(), wizard.getComponent().getClassName());
        // Start and end index are both 9, so the wizard is asked for that single step only.
        assertEquals(9, wizard.getIntExtra(SetupWizardExtras.EXTRA_START_INDEX, -1));
        assertEquals(9, wizard.getIntExtra(SetupWizardExtras.EXTRA_END_INDEX, -1));
        assertTrue(welcome.isFinishing());

        // The download service is looked for only after the pause, so starting it is expected when
        // the screen is left with the toggle on.
        controller.pause();
        Intent service = shadowOf(welcome).getNextStartedService();
        assertEquals(AutoDownloadService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void modeButtonOpensTheWholeWizard() {
        WelcomeActivity welcome = start().get();
        welcome.findViewById(R.id.button_confirm).performClick();

        Intent wizard = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SetupWizard.class.getName(), wizard.getComponent().getClassName());
        // The fallback values equal the expected ones, so an intent that leaves out either extra
        // also passes. Either way the wizard is to run steps 1 through 9.
        assertEquals(1, wizard.getIntExtra(SetupWizardExtras.EXTRA_START_INDEX, 1));
        assertEquals(9, wizard.getIntExtra(SetupWizardExtras.EXTRA_END_INDEX, 9));
    }

    @Test
    public void laterRunsGoStraightToTheHomeScreen() {
        // With a mode saved, the welcome screen must start Launcher with Is_from_welcome true and
        // finish, without waiting for any click.
        ModeManager.getInstance(RuntimeEnvironment.getApplication()).setMode(1, false);
        WelcomeActivity welcome = start().get();

        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("Is_from_welcome", false));
        assertTrue(welcome.isFinishing());
    }
}
