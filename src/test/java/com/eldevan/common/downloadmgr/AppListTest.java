/*
 * Checks the two market app lists, RecommendAppListUI and ClassifyAppListUI, which fill an adapter
 * of AppInfo from the server after the activity starts. Loading and icon fetching finish after
 * setup returns, so each test polls with DownloadTestEnv.waitFor. DownloadTestEnv.network switches
 * the connectivity the screens see: with -1 they show the connect view instead of the list, and
 * its retry button reloads once a network type such as Wi-Fi is set again. Clicking a row opens
 * DownloadMgrUI in the launcher package.
 */
package com.eldevan.common.downloadmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.config.ServerUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommended and category app lists, loaded from the market server. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    @Before
    public void setUp() throws Exception {
        DownloadTestEnv.setUp();
    }

    @Test
    public void recommendedAppsLoadFromTheServerWithIcons() throws Exception {
        RecommendAppListUI ui = Robolectric.buildActivity(RecommendAppListUI.class).setup().get();
        // The recommended list from the server holds four apps; position 1 is Market.
        DownloadTestEnv.waitFor(() -> ui.adapter.getCount() == 4);

        AppInfo market = (AppInfo) ui.adapter.getItem(1);
        assertEquals("Market", market.name);
        // The download URL is the server host joined with the uploads path of the package file.
        assertEquals(ServerUrls.getHost() + "/Public/uploads/apk/com.eldevan.market.apk",
                market.downloadUrl);
        ListView list = ui.findViewById(ViewIds.app_list_view);
        View row = ui.adapter.getView(1, null, list);
        // The icon is read from a row built by the adapter, which is updated in place once the
        // server image arrives.
        ImageView icon = row.findViewById(ViewIds.itemIcon);
        // the server's icons are 48 px; the placeholder shown meanwhile is larger
        DownloadTestEnv.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48);

        // The started component belongs to DownloadTestEnv.LAUNCHER rather than to the test
        // application's package.
        list.performItemClick(row, 1, 1); // a row opens the download manager
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(DownloadTestEnv.LAUNCHER, next.getComponent().getPackageName());
        assertEquals(DownloadMgrUI.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void categoryListComesFromItsUrlUnderItsTitle() throws Exception {
        // The category screen takes its source URL and title from these extras; catid=2 returns
        // three apps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyAppListUI.class)
                .putExtra(ClassifyAppListUI.listUrlExtra,
                        ServerUrls.getHost() + "/index.php/Mobile/Apk/getApk?catid=2")
                .putExtra(ClassifyAppListUI.listTitleExtra, "Tools");
        ClassifyAppListUI ui = Robolectric.buildActivity(ClassifyAppListUI.class, intent).setup().get();
        DownloadTestEnv.waitFor(() -> ui.adapter.getCount() == 3);
        assertEquals("Calculator", ((AppInfo) ui.adapter.getItem(1)).name);
    }

    @Test
    public void withoutNetworkTheConnectViewShowsInsteadOfTheList() {
        DownloadTestEnv.network(-1);
        RecommendAppListUI recommend = Robolectric.buildActivity(RecommendAppListUI.class).setup().get();
        assertEquals(View.VISIBLE, recommend.findViewById(ViewIds.app_list_empty).getVisibility());
        assertEquals(View.GONE, recommend.findViewById(ViewIds.app_list_view).getVisibility());

        // Even with a URL supplied, the offline screen shows the connect view and its adapter
        // stays empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyAppListUI.class)
                .putExtra(ClassifyAppListUI.listUrlExtra, ServerUrls.getRecommendUrl());
        ClassifyAppListUI classify = Robolectric.buildActivity(ClassifyAppListUI.class, intent).setup().get();
        assertEquals(View.VISIBLE, classify.findViewById(ViewIds.app_list_empty).getVisibility());
        assertTrue(classify.adapter.getCount() == 0);
    }

    @Test
    public void retryWithTheNetworkBackLoadsTheListAndSettingsOpenTheWirelessSettings() throws Exception {
        DownloadTestEnv.network(-1);
        RecommendAppListUI ui = Robolectric.buildActivity(RecommendAppListUI.class).setup().get();
        // The settings button opens the system wireless settings.
        ui.findViewById(ViewIds.connect_network_settings).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(ui).getNextStartedActivity().getAction());
        ui.findViewById(ViewIds.connect_network_retry).performClick();
        // Retrying while still offline keeps the connect view.
        assertEquals(View.VISIBLE, ui.findViewById(ViewIds.app_list_empty).getVisibility());

        DownloadTestEnv.network(ConnectivityManager.TYPE_WIFI);
        ui.findViewById(ViewIds.connect_network_retry).performClick();
        // With Wi-Fi set, retry swaps the views at once, while the four apps arrive later.
        assertEquals(View.GONE, ui.findViewById(ViewIds.app_list_empty).getVisibility());
        assertEquals(View.VISIBLE, ui.findViewById(ViewIds.app_list_view).getVisibility());
        DownloadTestEnv.waitFor(() -> ui.adapter.getCount() == 4);
    }
}
