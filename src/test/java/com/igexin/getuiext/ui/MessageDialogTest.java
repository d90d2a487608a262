/*
 * Robolectric tests of MessageDialog's update dialog. setUp installs the host servers, puts a
 * market AppInfo into GetuiExtService's static package map and one recommended app into the list,
 * then shows the dialog for a market update in a fresh activity. The tests click its buttons and
 * check the views, the broadcasts sent to the application and the activities started. The state is
 * kept in static fields, so setUp clears the recommend list each time.
 */
package com.igexin.getuiext.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldevan.host.Host;
import com.eldevan.host.MarketServer;
import com.igexin.getuiext.data.AppInfo;
import com.igexin.getuiext.service.GetuiExtService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push extension's update dialog and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    private Activity activity;
    private View dialog;

    /**
     * Builds an AppInfo whose icon and apk URLs sit under the given host's /Public/uploads paths,
     * with the last two arguments null.
     */
    private AppInfo market(String host) {
        return new AppInfo("com.eldevan.market", "Market", host + "/Public/uploads/icon/com.eldevan.market.png",
                host + "/Public/uploads/apk/com.eldevan.market.apk", null, null);
    }

    @Before
    public void setUp() {
        // Host.install runs before the host is read on the next line, and every URL below is built
        // from that host.
        Host.install();
        String host = com.eldevan.common.config.ServerUrls.getHost();
        GetuiExtService.appsByPackage.put("com.eldevan.market", market(host));
        MessageDialog.recommendList.clear();
        MessageDialog.recommendList.add(new AppInfo("com.eldevan.notepad", "Notepad",
                host + "/Public/uploads/icon/com.eldevan.notepad.png",
                host + "/Public/uploads/apk/com.eldevan.notepad.apk", null, null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // fullSize is 2 * 1024 * 1024 = 2097152 bytes and diffSize is 0. The description holds a
        // <br>, which the first test expects to be split into update_msg1 and update_msg2.
        Intent intent = new Intent().putExtra("pkgname", "com.eldevan.market").putExtra("name", "Market")
                .putExtra("versionName", "3.0").putExtra("fullSize", 2L * 1024 * 1024)
                .putExtra("diffSize", 0L).putExtra("description", "Faster<br>Larger text")
                .putExtra("appIcon", host + "/Public/uploads/icon/com.eldevan.market.png");
        // The returned view becomes the activity's content so that findViewById can reach its
        // children. The pause test shows the dialog with true instead of false.
        dialog = MessageDialog.show(intent, false, activity, 7);
        activity.setContentView(dialog);
    }

    private View view(String name) {
        return dialog.findViewById(MessageDialog.getResId(activity, name, "id"));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void updateButtonDownloadsThenInstalls() throws Exception {
        assertEquals("Market", text("app_name"));
        assertEquals("Faster", text("update_msg1"));
        assertEquals("Larger text", text("update_msg2"));
        assertEquals("Notepad", text("recommend1"));
        assertEquals(View.VISIBLE, view("recommend_lin1").getVisibility());
        String update = text("upload_status");

        view("click_upload").performClick();
        ProgressBar progress = (ProgressBar) view("app_progress");
        // The loop idles the main looper every 20 ms so that posted progress updates can run, and
        // it stops when the bar reaches 100 or after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (progress.getProgress() < 100 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(100, progress.getProgress());
        // The status text must have changed from its value before the click. The file at
        // lastResult must hold the same bytes as the apk the market server serves.
        assertTrue(!update.equals(text("upload_status")));
        assertArrayEquals(MarketServer.file("apk/com.eldevan.market.apk"),
                Files.readAllBytes(new File(MessageDialog.lastResult).toPath()));

        // Now that the download is complete, the same button is expected to broadcast an install
        // request carrying that file path.
        view("click_upload").performClick(); // install
        Intent install = lastBroadcast();
        assertEquals("com.igexin.increment", install.getAction());
        assertEquals("install", install.getStringExtra("action"));
        assertEquals(MessageDialog.lastResult, install.getStringExtra("filepath"));
    }

    @Test
    public void aRunningDownloadPausesAndContinues() {
        MessageDialog.show(new Intent(activity.getIntent()).putExtra("pkgname", "com.eldevan.market")
                .putExtra("name", "Market").putExtra("description", "Faster"), true, activity, 7);
        String pause = MessageDialog.uploadStatus.getText().toString();
        // With a running download, the first click sends pause with the dialog id 7 and changes
        // the status text. The second click sends run and restores the original text.
        MessageDialog.uploadButton.performClick();
        assertEquals("pause", lastBroadcast().getStringExtra("action"));
        assertEquals(7, lastBroadcast().getIntExtra("id", -1));
        assertTrue(!pause.equals(MessageDialog.uploadStatus.getText().toString()));
        MessageDialog.uploadButton.performClick();
        assertEquals("run", lastBroadcast().getStringExtra("action"));
        assertEquals(pause, MessageDialog.uploadStatus.getText().toString());
    }

    @Test
    public void otherButtonsManageTheAppOrLeave() {
        view("manage_app").performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.eldevan.market", details.getDataString());

        view("click_down").performClick();
        assertEquals(View.GONE, view("down_click_linearLayout").getVisibility());

        // wifi_download must finish the activity and record the market AppInfo in
        // appsByDownloadId.
        view("wifi_download").performClick();
        assertTrue(activity.isFinishing());
        assertTrue(GetuiExtService.appsByDownloadId.containsValue(GetuiExtService.appsByPackage.get("com.eldevan.market")));
    }
}
