package com.eldevan.glauncher.appmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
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

    private static final String READER = "com.example.reader";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
        PackageInfo reader = new PackageInfo();
        reader.packageName = READER;
        shadowOf(app.getPackageManager()).installPackage(reader);
        ComponentName main = new ComponentName(READER, READER + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Opens the list in choose mode, picks the reader app and returns the broadcast it sent. */
    private Intent choose(boolean replace) {
        Intent start = new Intent(app, AppListMain.class).putExtra("choose", true)
                .putExtra("replace", replace).putExtra("cellxy", new int[] {1, 2});
        AppListMain list = Robolectric.buildActivity(AppListMain.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<AppInfo> apps = list.adapter.getDisplayedApps();
        int position = -1;
        for (int i = 0; i < apps.size(); i++) {
            if (READER.equals(apps.get(i).component.getPackageName())) {
                position = i;
            }
        }
        assertTrue("reader listed", position >= 0);
        ListView view = ((ListViewLayout) list.findViewById(R.id.list_container)).getListView();
        view.performItemClick(null, position, position);
        assertTrue(list.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void chooseModeHandsThePickedAppToTheHomeScreen() {
        Intent added = choose(false);
        assertEquals("allapplist.application.added", added.getAction());
        assertArrayEquals(new int[] {1, 2}, added.getIntArrayExtra("cellxy"));
        String[] picked = added.getStringArrayExtra("application");
        assertEquals(READER + ".Main", picked[0]);
        assertEquals(READER, picked[1]);
        assertEquals("2031", picked[2]);

        assertEquals("allapplist.application.replace", choose(true).getAction());
    }
}
