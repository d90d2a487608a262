/*
 * Tests the lock screen under Robolectric: the service that brings it up when the screen goes off,
 * and the activity's battery text, swipe-to-unlock, SOS countdown and volume-key shortcut. setUp
 * resets the shared singletons and the static key timestamp, and binds the SOS manager to this
 * test's application before anything else can create it. Most tests build the activity through
 * lockScreen() and then advance the paused main looper by fixed spans of time to let posted work
 * and animations run.
 */
package com.eldevan.glauncher.LockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.phone.PhoneMain;
import com.eldevan.glauncher.service.InitializeService;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.sos.SosManager;
import com.eldevan.glauncher.sos.SosShowTest;
import com.eldevan.glauncher.subactivity.MyFlashlight;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * The Robolectric application, shared by every step of one test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears the shared singletons so settings written by one test are not seen by the next.
        Singletons.reset();
        // bound to this test's application before a thread left over from an earlier test's SOS
        // call can create it with that test's context
        SosManager.getInstance(app);
        Host.install();
        // This static field persists across tests and is zeroed so each test starts from the same
        // key timing.
        MyLockScreenActivity.lastKeyTime = 0;
    }

    private MyLockScreenActivity lockScreen() {
        // Built with no intent; idling afterwards runs the views' posted startup work.
        MyLockScreenActivity activity = Robolectric.buildActivity(MyLockScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void serviceShowsTheLockScreenWhenTheScreenGoesOffAndThisIsTheHome() throws Exception {
        // App lock is enabled before the service starts, so the service sees it when it starts.
        SettingsPrefs.getInstance(app).setAppLockEnabled(true);
        // Flags 0 and start id 1, as for a first plain start.
        Robolectric.buildService(InitializeService.class).create().startCommand(0, 1);
        Intent started = null;
        // Polls for up to about three seconds (300 tries of 10 ms) because the lock service is
        // started off the test thread. Services with other names are dropped and polling goes on.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedService();
            if (started != null && !MyLockScreenService.class.getName().equals(started.getComponent().getClassName())) {
                started = null;
            }
        }
        // Creates and starts the lock service with the same intent that was sent to it.
        Robolectric.buildService(MyLockScreenService.class, started).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // While this app is not the preferred home, screen-off must start no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // this app chosen as the default home: the component its manifest's HOME entry resolves to
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Finds the activity this app's manifest declares for MAIN/HOME.
        ActivityInfo entry = app.getPackageManager().resolveActivity(homeIntent, 0).activityInfo;
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // Registers that activity as the preferred home, which the service is expected to check
        // before showing the lock screen.
        app.getPackageManager().addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, null,
                new ComponentName(entry.packageName, entry.name));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(MyLockScreenActivity.class.getName(), lock.getComponent().getClassName());
    }

    @Test
    public void batteryStatusIsShown() {
        MyLockScreenActivity activity = lockScreen();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 12).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = activity.findViewById(R.id.text_status);
        // Level 12 on a scale of 100 while charging is expected to show as the charging text
        // followed by 12%, in the battery text colour.
        assertEquals(app.getString(R.string.chargebattery) + "12%", status.getText().toString());
        assertEquals(app.getResources().getColor(R.color.ls_battery_text), status.getCurrentTextColor());
    }

    /**
     * Presses at the centre of a panel and drags straight up by distance, dispatched to the shared
     * touch listener view. Window coordinates become that view's local ones: a 200x100 panel at
     * (0,400) over a listener at (0,100) gives x 100, y 350.
     */
    private static void swipe(MyLockScreenActivity activity, View panel, float distance) {
        View touch = activity.findViewById(R.id.touchListener);
        int[] panelAt = new int[2];
        int[] touchAt = new int[2];
        panel.getLocationInWindow(panelAt);
        touch.getLocationInWindow(touchAt);
        float x = panelAt[0] - touchAt[0] + panel.getWidth() / 2f;
        float y = panelAt[1] - touchAt[1] + panel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - distance, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - distance, 0));
        // Advances the main looper by one second so any animation or posted unlock action can
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void swipeUpFromThePhonePanelUnlocksIntoThePhone() {
        MyLockScreenActivity activity = lockScreen();
        View phone = activity.findViewById(R.id.left_layout);
        // A 10 px drag is too short to unlock: the activity must not finish or start anything.
        swipe(activity, phone, 10);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A drag of half the screen height must finish the lock screen and open the phone screen.
        swipe(activity, phone, TouchListener.screenHeight / 2f);
        assertTrue(activity.isFinishing());
        assertEquals(PhoneMain.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openSosDrawerCallsTheSosContactWhenTheCountdownEnds() {
        SosShowTest.addSosContact(app);
        MyLockScreenActivity activity = lockScreen();
        activity.slidingDrawer.open();
        // After three seconds of the open drawer's countdown, the text is expected to read 3 and
        // no call to have started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("3", activity.countdownText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Four more seconds reach the end of the countdown, which must start a call to the added
        // SOS contact and finish the lock screen.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelInTheSosDrawerStopsTheCountdown() {
        SosShowTest.addSosContact(app);
        MyLockScreenActivity activity = lockScreen();
        activity.slidingDrawer.open();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Tapping the SOS layout during the countdown acts as the cancel. The test expects no call
        // after a further eight seconds and the text to read 5.
        activity.findViewById(R.id.layout_sos).performClick();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("5", activity.countdownText.getText().toString());
    }

    @Test
    public void volumeKeyOpensTheFlashlightWhenSetSo() {
        // Saves the setting the test expects to bind the volume key to the flashlight before the
        // lock screen reads it.
        SettingsPrefs.getInstance(app).setRetryCount(SettingsPrefs.MODE_ONE);
        MyLockScreenActivity activity = lockScreen();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFlashlight.class.getName(), next.getComponent().getClassName());
        // The flashlight screen gets a flag telling it that it was opened from the lock screen.
        assertTrue(next.getBooleanExtra(MyLockScreenActivity.FROM_LOCKSCREEN_EXTRA, false));
    }
}
