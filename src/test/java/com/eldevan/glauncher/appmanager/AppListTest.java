/*
 * Checks the app list screen against a package manager that has one fake launchable app installed
 * by setUp. install() registers a package, its Main activity and a MAIN/LAUNCHER filter, so
 * launcher-activity queries find it. choose() opens the list in choose mode, taps the fake app and
 * returns the last broadcast the application sent. Other tests check that a package added while
 * the list is open appears and that uninstall mode starts the system delete screen for the tapped
 * app.
 */
package com.eldevan.glauncher.appmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.widget.ListViewLayout;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /**
     * The fake launchable package that setUp installs before every test.
     */
    private static final String READER = "com.example.reader";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears the shared singletons so state from other tests does not reach the list.
        Singletons.reset();
        Host.install();
        install(READER);
    }

    private void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Makes the package known to the package manager before its activity is added.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Gives the activity the MAIN/LAUNCHER filter, so it appears in launcher-activity queries.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private static boolean lists(AppListMain list, String pkg) {
        // Checks only the apps the adapter currently displays, not everything that is installed.
        for (AppInfo info : list.adapter.getDisplayedApps()) {
            if (pkg.equals(info.component.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the list in choose mode, picks the reader app and returns the broadcast it sent. */
    private Intent choose(boolean replace) {
        // The choose flag selects choose mode, the replace flag the kind of answer, and the cell
        // {1, 2} is expected back in the broadcast.
        Intent start = new Intent(app, AppListMain.class).putExtra("choose", true)
                .putExtra("replace", replace).putExtra("cellxy", new int[] {1, 2});
        AppListMain list = Robolectric.buildActivity(AppListMain.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<AppInfo> apps = list.adapter.getDisplayedApps();
        int position = -1;
        // Records the position of the reader app in the displayed list; with duplicates, the last
        // one wins.
        for (int i = 0; i < apps.size(); i++) {
            if (READER.equals(apps.get(i).component.getPackageName())) {
                position = i;
            }
        }
        assertTrue("reader listed", position >= 0);
        ListView view = ((ListViewLayout) list.findViewById(R.id.list_container)).getListView();
        view.performItemClick(null, position, position);
        // Picking an app in choose mode must close the list.
        assertTrue(list.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast the application sent is taken as the list's answer.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void chooseModeHandsThePickedAppToTheHomeScreen() {
        Intent added = choose(false);
        assertEquals("allapplist.application.added", added.getAction());
        assertArrayEquals(new int[] {1, 2}, added.getIntArrayExtra("cellxy"));
        String[] picked = added.getStringArrayExtra("application");
        // The answer array holds the class name first, then the package, then a third field the
        // test fixes.
        assertEquals(READER + ".Main", picked[0]);
        assertEquals(READER, picked[1]);
        assertEquals("2031", picked[2]);

        // The same pick with replace set must send the replace action instead of the add action.
        assertEquals("allapplist.application.replace", choose(true).getAction());
    }

    @Test
    public void aPackageAddedWhileTheListIsOpenIsListed() throws Exception {
        AppListMain list = Robolectric.buildActivity(AppListMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lists(list, READER));
        assertFalse(lists(list, "com.example.radio"));
        install("com.example.radio");
        // The package name travels in a package: URI, like a real install broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.radio")));
        // Polls for up to about three seconds, idling the main looper each time, because the list
        // is refreshed through work that takes time to finish.
        for (int i = 0; i < 300 && !lists(list, "com.example.radio"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(lists(list, "com.example.radio"));
    }

    @Test
    public void uninstallChosenFromTheMenuUninstallsTheTappedApp() {
        AppListMain list = Robolectric.buildActivity(AppListMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the menu; selecting position 0 through the select-mode listener is what the test
        // expects to switch the list into uninstall selection.
        list.showMenu();
        new SelectModeClickListener(list).onItemClick(null, null, 0, 0);
        int position = -1;
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (READER.equals(list.adapter.getDisplayedApps().get(i).component.getPackageName())) {
                position = i;
            }
        }
        ListView view = ((ListViewLayout) list.findViewById(R.id.list_container)).getListView();
        // The check icon comes from a view freshly built for the reader's position and gets a raw
        // touch down and up rather than a click.
        View check = list.adapter.getView(position, null, view).findViewById(R.id.check_icon);
        check.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        check.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));

        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall request must be a DELETE intent whose data is the package: URI of the
        // tapped app.
        assertEquals("package:" + READER, uninstall.getDataString());
    }
}
