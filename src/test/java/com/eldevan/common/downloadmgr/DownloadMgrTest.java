/*
 * Seeds download records through DownloadRecords into DownloadProvider and checks what the
 * download manager screens make of them. A fresh provider already holds two section rows, _id 0
 * and 100, and each record's clsorder places it under one of them: 1 for downloading or paused
 * records, 11 for finished ones. DownloadMgrUI shows sections and records together in clsorder
 * order; DownloadMgrDeleteUI, in the first test, lists the paused and finished records but not the
 * one still downloading. Resuming a paused record asks the server for the bytes after its existing
 * file. The last test checks how updateState and the lookups treat each field.
 */
package com.eldevan.common.downloadmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.downloadmgr.db.DownloadProvider;
import com.eldevan.common.downloadmgr.db.DownloadRecords;
import com.eldevan.host.MarketServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download manager lists the provider's rows; the delete screen removes files and rows. */
@RunWith(RobolectricTestRunner.class)
public class DownloadMgrTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadRecords records = new DownloadRecords();
    private File storage;

    @Before
    public void setUp() throws Exception {
        storage = DownloadTestEnv.setUp();
    }

    /**
     * Creates an empty package file under storage/ruyiui and a 2048-byte record for it, then sets
     * the given state and progress; the record's description holds the file path, and deleting the
     * record also deletes that file.
     */
    private int record(String name, int state, int progress) throws Exception {
        File file = new File(storage, "ruyiui/" + name + ".apk");
        file.getParentFile().mkdirs();
        file.createNewFile();
        AppInfo info = new AppInfo();
        info.name = name;
        info.packageName = "com.example." + name.toLowerCase();
        info.status = state;
        info.size = 2048;
        info.description = file.getPath();
        int id = records.insertNewDownload(app, info);
        // A size of -1 keeps the inserted size, as providerRowsKeepTheirSectionAndFields checks.
        records.updateState(app, id, state, progress, null, -1);
        return id;
    }

    /**
     * Counts provider rows matching a selection; a null selection counts every row, including the
     * two section rows.
     */
    private int count(String selection, String... args) {
        Cursor c = app.getContentResolver().query(DownloadProvider.getTableUri(app), null,
                selection, args, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Measures and lays out the list at 480x1600, tall enough for every row, so its rows exist as
     * child views for getChildAt and the clicks that follow.
     */
    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    @Test
    public void managerListsCurrentAndFinishedDownloadsAndDeleteScreenRemovesThem() throws Exception {
        record("Notepad", 1, 40);
        record("Player", 2, 60);
        record("Calendar", 11, 100);

        DownloadMgrUI ui = Robolectric.buildActivity(DownloadMgrUI.class).setup().get();
        // Five adapter entries: two section headers plus the three records.
        DownloadTestEnv.waitFor(() -> ui.adapter.getCursor() != null && ui.adapter.getCount() == 5);
        ListView list = ui.findViewById(ViewIds.download_list_view);
        // ordered by clsorder: header 0, Notepad and Player (1), header 10, Calendar (11)
        assertEquals("Downloading", ((TextView) ui.adapter.getView(0, null, list)).getText().toString());
        View notepad = ui.adapter.getView(1, null, list);
        // A downloading record offers Pause and shows its progress as a percentage.
        assertEquals("Pause", ((Button) notepad.findViewById(ViewIds.actionButton)).getText().toString());
        assertEquals("40%", ((TextView) notepad.findViewById(ViewIds.percentText)).getText().toString());
        // Position 3 is the finished header, which carries the number of finished records.
        assertEquals("Finished (1)", ((TextView) ui.adapter.getView(3, null, list)).getText().toString());

        DownloadMgrDeleteUI delete = Robolectric.buildActivity(DownloadMgrDeleteUI.class).setup().get();
        // The delete screen lists two of the three records, Player (paused) and Calendar
        // (finished); Notepad, still downloading, is left out.
        DownloadTestEnv.waitFor(() -> delete.adapter.getCursor() != null && delete.adapter.getCount() == 2);
        TextView deleteButton = delete.findViewById(ViewIds.delete_button);
        delete.findViewById(ViewIds.download_top_bar).findViewById(ViewIds.aJ).performClick(); // select all
        layout((ListView) delete.findViewById(ViewIds.delete_list_view));
        // After select all and layout, the button counts the two selected rows.
        DownloadTestEnv.waitFor(() -> "Delete (2)".equals(deleteButton.getText().toString()));

        deleteButton.performClick();
        // Three rows remain: the two sections and Notepad, whose file is kept while the deleted
        // records' files are gone.
        DownloadTestEnv.waitFor(() -> count(null) == 3);
        assertFalse(new File(storage, "ruyiui/Player.apk").exists());
        assertFalse(new File(storage, "ruyiui/Calendar.apk").exists());
        assertTrue(new File(storage, "ruyiui/Notepad.apk").exists());
        assertEquals(1, count("packagename='com.example.notepad'"));
    }

    @Test
    public void aPausedRowResumesFromItsPartFile() throws Exception {
        byte[] full = MarketServer.file("apk/com.eldevan.notepad.apk");
        File file = new File(storage, "ruyiui/Notepad.apk");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The part file holds the first 2000 bytes of the real package, while the record's size is
        // the full length.
        out.write(Arrays.copyOf(full, 2000));
        out.close();
        AppInfo info = new AppInfo();
        info.name = "Notepad";
        info.packageName = "com.eldevan.notepad";
        // Status 2 is paused, so the row's action button reads Resume.
        info.status = 2;
        info.size = full.length;
        info.description = file.getPath();
        info.downloadUrl = ServerUrls.getUploadsUrl() + "apk/com.eldevan.notepad.apk";
        records.insertNewDownload(app, info);

        DownloadMgrUI ui = Robolectric.buildActivity(DownloadMgrUI.class).setup().get();
        // Three entries: two section headers and this record at position 1, under the first
        // header.
        DownloadTestEnv.waitFor(() -> ui.adapter.getCursor() != null && ui.adapter.getCount() == 3);
        Button resume = ui.adapter.getView(1, null, (ListView) ui.findViewById(ViewIds.download_list_view))
                .findViewById(ViewIds.actionButton);
        assertEquals("Resume", resume.getText().toString());
        resume.performClick();
        DownloadTestEnv.waitFor(() -> count("packagename='com.eldevan.notepad' and state=11") == 1);
        // The request resumes at byte 2000, the existing file's length, and the record ends in
        // state 11.
        assertEquals("bytes=2000-", MarketServer.lastRange);
    }

    @Test
    public void menuOpensTheDeleteScreen() throws Exception {
        record("Calendar", 11, 100);
        DownloadMgrUI ui = Robolectric.buildActivity(DownloadMgrUI.class).setup().get();
        DownloadTestEnv.waitFor(() -> ui.adapter.getCursor() != null);
        ui.findViewById(ViewIds.download_top_bar).findViewById(ViewIds.aJ).performClick();
        ListView menu = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .getWindow().findViewById(ViewIds.listView);
        layout(menu);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(DownloadTestEnv.LAUNCHER, next.getComponent().getPackageName());
        assertEquals(DownloadMgrDeleteUI.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void providerRowsKeepTheirSectionAndFields() throws Exception {
        assertEquals(2, count(null)); // the two section rows, _id 0 and 100
        AppInfo info = new AppInfo();
        info.name = "Map";
        info.packageName = "com.autonavi.minimap";
        info.status = 1;
        info.size = 500;
        info.description = "/x/Map.apk";
        int id = records.insertNewDownload(app, info);
        // New records take ids above the section rows' 0 and 100.
        assertTrue(id > 100);
        assertEquals(1, count("_id=? and clsorder=1 and state=1", String.valueOf(id)));

        records.updateState(app, id, 2, 30, null, -1); // paused: same section
        // -1 as the size argument leaves the stored size at 500.
        assertEquals(1, count("_id=? and clsorder=1 and progress=30 and size=500", String.valueOf(id)));
        records.updateState(app, id, 11, -1, "/y/Map.apk", 900); // finished: second section
        AppInfo read = DownloadRecords.queryById(app, id);
        assertEquals(11, read.status);
        assertEquals("/y/Map.apk", read.description);
        assertEquals(900, read.size);
        // -1 as the progress argument leaves the progress at 30, while clsorder follows the new
        // state to 11.
        assertEquals(1, count("_id=? and clsorder=11 and progress=30", String.valueOf(id)));

        AppInfo probe = new AppInfo();
        probe.packageName = "com.autonavi.minimap";
        // findIdByPackageName returns the row id and copies the stored size, 900, into the probe.
        assertEquals(id, records.findIdByPackageName(app, probe));
        assertEquals(900, probe.size);
        probe.packageName = "com.none";
        // An unknown package gives -1, and an unknown id gives null from queryById.
        assertEquals(-1, records.findIdByPackageName(app, probe));
        assertNull(DownloadRecords.queryById(app, 12345));
    }
}
