/*
 * Follows a download from a list button or a toolbox tile through DownloadController to a file
 * under storage/ruyiui, a provider record and an install intent. A downloaded file passes the
 * package check only when archive has registered package details for its path with Robolectric's
 * package manager; otherwise the file is deleted and no install is offered. run starts a task
 * directly with a listener that collects every reported state, so the error paths, the restart
 * from zero and the offline case are checked without a screen. The last test drives
 * DownloadNotifier, which shows either one download's progress or the names of several.
 */
package com.eldevan.common.downloadmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.downloadmgr.db.DownloadProvider;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.subactivity.MyToolbox;
import com.eldevan.host.MarketServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A list button downloads the package, records it and offers to install it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File storage;

    @Before
    public void setUp() throws Exception {
        storage = DownloadTestEnv.setUp();
    }

    /**
     * Registers package details for an archive path so the package manager can parse the file
     * written there; Player below has none registered and is rejected as invalid.
     */
    private void archive(String path, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 30;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, info);
    }

    /**
     * Returns a cursor already moved to the first row for the package; the caller closes it.
     */
    private Cursor row(String packageName) {
        Cursor c = app.getContentResolver().query(DownloadProvider.getTableUri(app), null,
                "packagename=?", new String[] { packageName }, null);
        c.moveToFirst();
        return c;
    }

    /**
     * Toasts here use a custom view, so the text is read from its toastText child.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toastText))
                .getText().toString();
    }

    @Test
    public void listButtonDownloadsThePackageAndOffersInstall() throws Exception {
        RecommendAppListUI ui = Robolectric.buildActivity(RecommendAppListUI.class).setup().get();
        DownloadTestEnv.waitFor(() -> ui.adapter.getCount() == 4);
        // The file name comes from the app's name in the list.
        String path = storage + "/ruyiui/Market.apk";
        archive(path, "com.eldevan.market");

        ListView list = ui.findViewById(ViewIds.app_list_view);
        // The button is taken from a row attached to the list so its later label change can be
        // observed.
        DownloadTestEnv.waitFor(() -> list.getChildCount() == 4);
        Button button = list.getChildAt(1).findViewById(ViewIds.itemActionButton);
        assertEquals("Download", button.getText().toString());
        button.performClick();
        // The label turns to Install once the download completes.
        DownloadTestEnv.waitFor(() -> "Install".equals(button.getText().toString()));

        assertArrayEquals(MarketServer.file("apk/com.eldevan.market.apk"),
                Files.readAllBytes(new File(path).toPath()));
        // The install intent is started on the application, not on the list activity.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(path)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Cursor c = row("com.eldevan.market");
        // Finished: state and clsorder 11, progress 100.
        assertEquals(11, c.getInt(c.getColumnIndex("state")));
        assertEquals(11, c.getInt(c.getColumnIndex("clsorder")));
        assertEquals(100, c.getInt(c.getColumnIndex("progress")));
        c.close();
    }

    @Test
    public void toolboxTileOfAMissingAppDownloadsItAfterTheDialog() throws Exception {
        // Registered before the tile is pressed so the downloaded file passes the package check.
        archive(storage + "/ruyiui/Calculator.apk", AppManager.calculatorPackage);
        MyToolbox toolbox = Robolectric.buildActivity(MyToolbox.class).setup().get();
        toolbox.findViewById(com.eldevan.glauncher.R.id.tileCalculator).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(ViewIds.H).performClick(); // the dialog's confirm button
        // Waits until the calculator package has exactly one record, in state 11.
        DownloadTestEnv.waitFor(() -> {
            Cursor c = row(AppManager.calculatorPackage);
            boolean done = c.getCount() == 1 && c.getInt(c.getColumnIndex("state")) == 11;
            c.close();
            return done;
        });
        File apk = new File(storage, "ruyiui/Calculator.apk");
        assertArrayEquals(MarketServer.file("apk/com.eldevan.calculator.apk"), Files.readAllBytes(apk.toPath()));

        toolbox.findViewById(com.eldevan.glauncher.R.id.tileCalculator).performClick(); // now offers the file
        ShadowDialog.getLatestDialog().findViewById(ViewIds.H).performClick();
        // The started intent points at the file downloaded above.
        assertEquals(Uri.fromFile(apk), shadowOf(toolbox).getNextStartedActivity().getData());
    }

    /**
     * Builds an AppInfo with only the fields these tests pass to addTask: name, package, expected
     * size and URL.
     */
    private AppInfo app(String name, String packageName, long size, String url) {
        AppInfo info = new AppInfo();
        info.name = name;
        info.packageName = packageName;
        info.size = size;
        info.downloadUrl = url;
        return info;
    }

    /** Collects the states a download reports, and waits for its last one. */
    private List<Integer> run(AppInfo info) throws Exception {
        List<Integer> states = new ArrayList<Integer>();
        DownloadController.getInstance(app).addTask(info, (state, progress) -> states.add(state));
        // Done when the controller no longer holds a thread for the package and the last reported
        // state is not 1, the downloading state; the empty check covers a task that has not
        // reported yet.
        DownloadTestEnv.waitFor(() -> DownloadController.getInstance(app).findThread(info.packageName) == null
                && !states.isEmpty() && states.get(states.size() - 1) != 1);
        return states;
    }

    @Test
    public void aPartFileLongerThanThePackageStartsAgain() throws Exception {
        byte[] full = MarketServer.file("apk/com.eldevan.notepad.apk");
        File file = new File(storage, "ruyiui/Notepad.apk");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Ten bytes more than the package: a part file longer than the expected size is discarded
        // and the download starts again.
        out.write(new byte[full.length + 10]);
        out.close();
        archive(file.getPath(), "com.eldevan.notepad");

        run(app("Notepad", "com.eldevan.notepad", full.length,
                ServerUrls.getUploadsUrl() + "apk/com.eldevan.notepad.apk"));
        // bytes=0- shows the request started from the beginning, and the file then matches the
        // package exactly.
        assertEquals("bytes=0-", MarketServer.lastRange);
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFailedOrBadDownloadIsReportedAndStaysPaused() throws Exception {
        List<Integer> states = run(app("Lost", "com.example.lost", 100,
                ServerUrls.getUploadsUrl() + "apk/missing.apk"));
        // A URL the server cannot serve ends with state 2, paused, both in the listener and in the
        // record.
        assertEquals(2, (int) states.get(states.size() - 1));
        assertEquals("Download failed", toast());
        Cursor c = row("com.example.lost");
        assertEquals(2, c.getInt(c.getColumnIndex("state")));
        c.close();

        int size = MarketServer.file("apk/com.eldevan.player.apk").length;
        // No archive details are registered for Player's path, so the complete file fails the
        // package check, is deleted, and no install intent starts.
        run(app("Player", "com.eldevan.player", size,
                ServerUrls.getUploadsUrl() + "apk/com.eldevan.player.apk"));
        assertEquals("The downloaded file is not a valid package", toast());
        assertFalse(new File(storage, "ruyiui/Player.apk").exists());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkNothingIsFetched() throws Exception {
        RecommendAppListUI ui = Robolectric.buildActivity(RecommendAppListUI.class).setup().get();
        DownloadTestEnv.waitFor(() -> ui.adapter.getCount() == 4);
        // Drops the network after the list has loaded.
        DownloadTestEnv.network(-1);
        Button button = ui.adapter.getView(0, null, (ListView) ui.findViewById(ViewIds.app_list_view))
                .findViewById(ViewIds.itemActionButton);
        button.performClick();
        assertEquals("No network connection", toast());
        // No download thread exists for com.eldevan.healthcenter, the package checked for the
        // first row.
        assertEquals(null, DownloadController.getInstance(app).findThread("com.eldevan.healthcenter"));

        // A marker value: if it is still none afterwards, no request reached the server.
        MarketServer.lastRange = "none";
        List<Integer> states = run(app("Calendar", "com.eldevan.calendar", 100,
                ServerUrls.getUploadsUrl() + "apk/com.eldevan.calendar.apk"));
        // Offline, the task reports only state 2 and never 1.
        assertEquals(Arrays.asList(2), states);
        assertEquals("Network unavailable", toast());
        assertEquals("none", MarketServer.lastRange);
    }

    @Test
    public void notificationShowsOneProgressOrTheNamesOfSeveral() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        DownloadNotifier notifier = new DownloadNotifier(app);
        notifier.addPendingName("Market");
        // With one pending name, 42 becomes the percentage in the title and 120 the speed in K/s.
        notifier.updateProgress(42, 120);
        View one = shadowOf(nm).getNotification(0).contentView.apply(app, null);
        assertEquals("Market-42%", ((TextView) one.findViewById(ViewIds.notificationTitle)).getText().toString());
        assertEquals("120K/s", ((TextView) one.findViewById(ViewIds.notificationSpeed)).getText().toString());

        notifier.addPendingName("Player");
        notifier.updateProgress(50, 10); // several: names only
        Notification two = shadowOf(nm).getNotification(0);
        // The number of pending names forms the title, and the names joined by the separator form
        // the text.
        assertEquals("2 apps downloading", shadowOf(two).getContentTitle().toString());
        assertEquals("Market\u3001Player", shadowOf(two).getContentText().toString());
        // Tapping the notification opens DownloadMgrUI in the launcher package.
        Intent tap = shadowOf(two.contentIntent).getSavedIntent();
        assertEquals(DownloadTestEnv.LAUNCHER, tap.getComponent().getPackageName());
        assertEquals(DownloadMgrUI.class.getName(), tap.getComponent().getClassName());

        notifier.removePendingName("Market");
        notifier.removePendingName("Player");
        // Removing every pending name cancels notification 0.
        assertEquals(null, shadowOf(nm).getNotification(0));
    }
}
