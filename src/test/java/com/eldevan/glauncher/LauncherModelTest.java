/*
 * Tests the launcher model against a real LauncherProvider and the model's static item lists.
 * setUp drops the ModeManager and model singletons and empties the lists, because both survive
 * from one test to the next. Other tests cover the filing done by AddItemTask and ItemUpdateTask,
 * the cell comparator, the per-mode grids checked against the default workspace XML, and the order
 * of bind calls that a full load makes on a recording callback.
 */
package com.eldevan.glauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Looper;

import com.eldevan.glauncher.database.FavoritesUris;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.model.AppInfo;
import com.eldevan.glauncher.model.CustomiseViewInfo;
import com.eldevan.glauncher.model.FolderInfo;
import com.eldevan.glauncher.model.ItemInfo;
import com.eldevan.glauncher.model.ShortcutInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The rules the home screen rests on: what AddItemTask and the loader put where, the order of the
 * bind calls, the cell order and the grids of the modes.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With these static fields set to null, the next getInstance and getModel build new
        // objects for this application.
        ReflectionHelpers.setStaticField(ModeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(Launcher.class, "sModel", null);
        if (app.getContentResolver().acquireContentProviderClient(LauncherProvider.AUTHORITY) == null) {
            Robolectric.setupContentProvider(LauncherProvider.class, LauncherProvider.AUTHORITY);
        }
        // The lists are static and guarded by bgLock, so they are cleared while holding that lock.
        synchronized (LauncherModel.bgLock) {
            LauncherModel.itemsIdMap.clear();
            LauncherModel.folders.clear();
            LauncherModel.workspaceItems.clear();
            LauncherModel.customizeViews.clear();
        }
    }

    private static <T extends ItemInfo> T place(T item, long id, long container, int screen, int x, int y) {
        item.id = id;
        item.container = container;
        item.screen = screen;
        item.cellX = x;
        item.cellY = y;
        return item;
    }

    private void add(ItemInfo item) {
        // The task's run is called directly, so the insert and the list updates finish before the
        // next line.
        new AddItemTask(item, item.screen, item.cellX, item.cellY, 1, app.getContentResolver(), true,
                LauncherModel.toValues(app, item)).run();
    }

    @Test
    public void addItemTaskFilesItemsByTypeAndContainer() {
        ShortcutInfo desktopApp = place(new ShortcutInfo(), 101, -100, 0, 0, 0);
        desktopApp.itemType = 0;
        ShortcutInfo inFolder = place(new ShortcutInfo(), 102, 103, 0, 0, 0);
        FolderInfo folder = place(new FolderInfo(), 103, -101, 0, 0, 0);
        CustomiseViewInfo clock = place(new CustomiseViewInfo(3), 104, -100, 0, 1, 0);
        for (ItemInfo item : Arrays.asList(desktopApp, inFolder, folder, clock)) {
            add(item);
        }
        // All four items reach itemsIdMap. workspaceItems holds only the app and the folder, in
        // insertion order. The item with container 103 is kept out, and the CustomiseViewInfo goes
        // only to customizeViews.
        assertEquals(4, LauncherModel.itemsIdMap.size());
        assertEquals(Arrays.asList(desktopApp, folder), LauncherModel.workspaceItems);
        assertEquals(folder, LauncherModel.folders.get(103L));
        assertEquals(Collections.singletonList(clock), LauncherModel.customizeViews);
        assertFalse(LauncherModel.workspaceItems.contains(inFolder));

        // moving the app into the folder takes it off the workspace list
        desktopApp.container = 103;
        // The new container 103 is written through the no-notify URI for id 101.
        new ItemUpdateTask(app.getContentResolver(),
                Uri.withAppendedPath(FavoritesUris.CONTENT_URI_NO_NOTIFY, "101"),
                LauncherModel.toValues(app, desktopApp), 101, desktopApp, null).run();
        assertFalse(LauncherModel.workspaceItems.contains(desktopApp));
    }

    @Test(expected = RuntimeException.class)
    public void anotherItemUnderAKnownIdAtAnotherCellIsRefused() {
        add(place(new ShortcutInfo(), 201, -100, 0, 0, 0));
        // The second add reuses id 201 but at cell (1,1), while the first is at (0,0); a
        // RuntimeException is expected.
        add(place(new ShortcutInfo(), 201, -100, 0, 1, 1));
    }

    @Test
    public void cellPositionComparatorOrdersByContainerScreenRowAndColumn() {
        ModeManager.getInstance(app).setMode(2, false); // 2 columns, 4 rows
        ItemInfo hotseat = place(new ShortcutInfo(), 1, -101, 0, 0, 0);
        ItemInfo secondPage = place(new ShortcutInfo(), 2, -100, 1, 0, 0);
        ItemInfo lastCell = place(new ShortcutInfo(), 3, -100, 0, 1, 3);
        ItemInfo secondRow = place(new ShortcutInfo(), 4, -100, 0, 0, 1);
        ItemInfo firstRowRight = place(new ShortcutInfo(), 5, -100, 0, 1, 0);
        List<ItemInfo> items = new ArrayList<ItemInfo>(
                Arrays.asList(secondPage, lastCell, hotseat, secondRow, firstRowRight));
        Collections.sort(items, new CellPositionComparator2(null));
        // The container -101 item comes first. Screen 0 items follow by cellY * 2 + cellX:
        // firstRowRight 1, secondRow 2, lastCell 7. The screen 1 item comes last.
        assertEquals(Arrays.asList(hotseat, firstRowRight, secondRow, lastCell, secondPage), items);
    }

    @Test
    public void modesHaveTheirGridsAndTheDefaultWorkspaceFitsThem() throws Exception {
        ModeManager modes = ModeManager.getInstance(app);
        // Row i holds the columns and rows of mode i; for example, mode 4 has a 3 x 3 grid.
        int[][] grids = { { 1, 4 }, { 2, 3 }, { 2, 4 }, { 2, 3 }, { 3, 3 } };
        for (int mode = 0; mode < grids.length; mode++) {
            ModeConfig config = modes.getModeConfig(mode);
            assertEquals(grids[mode][0], config.getColumns());
            assertEquals(grids[mode][1], config.getRows());
            assertEquals(1, config.getHotseatSize());
        }
        // Mode id -1 falls back to the config of mode 0.
        assertEquals(0, modes.getModeConfig(-1).getModeId());
        assertTrue(modes.getModeConfig(4).isCompact());

        XmlResourceParser parser = app.getResources().getXml(R.xml.default_workspace);
        String ns = "http://schemas.android.com/apk/res/" + app.getPackageName();
        int count = 0;
        int depth = 0;
        // depth counts open tags below the favorites root, so only its direct children are checked
        // and nested entries are skipped.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && !"favorites".equals(parser.getName())) {
                depth++;
                // A missing container reads as -100, so such entries are checked too. A missing
                // mode reads as -1, which maps to mode 0.
                if (depth == 1 && parser.getAttributeIntValue(ns, "container", -100) == -100) {
                    ModeConfig config = modes.getModeConfig(parser.getAttributeIntValue(ns, "mode", -1));
                    int x = parser.getAttributeIntValue(ns, "x", -1);
                    int spanX = parser.getAttributeIntValue(ns, "spanX", 1);
                    // Each entry must fit its grid. With 2 columns, x = 1 and spanX = 1 give 2 <=
                    // 2 and pass, while spanX = 2 fails. A missing x reads as -1 and fails.
                    assertTrue(x >= 0 && x + spanX <= config.getColumns());
                    assertTrue(parser.getAttributeIntValue(ns, "y", -1) < config.getRows());
                    count++;
                }
            } else if (event == XmlPullParser.END_TAG && !"favorites".equals(parser.getName())) {
                depth--;
            }
        }
        assertEquals(5 * 17, count);
    }

    /** Records the bind calls in order. */
    static class RecordingCallbacks implements LauncherCallbacks {
        /**
         * calls keeps one tag per bind call, some ending in the folder count, the itemType or the
         * page number. items keeps only the range each bindItems call was given.
         */
        final List<String> calls = new ArrayList<String>();
        final List<ItemInfo> items = new ArrayList<ItemInfo>();

        public void bindAppsUpdated(ArrayList<AppInfo> apps) { calls.add("appsUpdated"); }
        public void bindCustomizeView(CustomiseViewInfo info) { calls.add("customizeView" + info.itemType); }
        public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end) {
            calls.add("items");
            items.addAll(shortcuts.subList(start, end));
        }
        public void bindFolders(HashMap<Long, FolderInfo> folders) { calls.add("folders" + folders.size()); }
        public void bindPackagesUpdated(ArrayList<Object> list) { calls.add("packagesUpdated"); }
        public boolean setLoadOnResume() { return false; }
        /**
         * Screen 1 is reported as current, and the expected calls include page1.
         */
        public int getCurrentWorkspaceScreen() { return 1; }
        public void startBinding() { calls.add("start"); }
        public void bindComponentsRemoved(ArrayList<String> p, ArrayList<AppInfo> a, boolean m) { calls.add("removed"); }
        public void finishBindingItems() { calls.add("finish"); }
        public boolean isAllAppsVisible() { return false; }
        public boolean isAllAppsButtonRank(int rank) { return false; }
        public void onPageBoundSynchronously(int page) { calls.add("page" + page); }
    }

    @Test
    public void loaderBindsInOrderHotseatFirstAndFolderItemsInTheirFolder() {
        // Mode 2 has 2 columns, which matches the cellY * 2 + cellX order checked below.
        ModeManager.getInstance(app).setMode(2, false);
        LauncherModel model = Launcher.getModel((LauncherApplication) app);
        RecordingCallbacks callbacks = new RecordingCallbacks();
        model.initialize(callbacks);
        model.startLoader();
        // The worker is flushed before the main looper is idled, so the bind calls the loader
        // posts are waiting when idle runs them.
        model.flushWorkerThread();
        shadowOf(Looper.getMainLooper()).idle();

        // 17 cells on three pages and the hotseat: 15 shortcuts/folders in chunks of 6, then the rest
        assertEquals(Arrays.asList("start", "items", "items", "items", "folders1", "customizeView2",
                "customizeView3", "page1", "finish"), callbacks.calls);
        assertEquals(16, callbacks.items.size());
        // The first bound item has container -101 and comes before the items ordered by screen.
        assertEquals(-101L, callbacks.items.get(0).container);
        // The loop starts at 2, so item 0 is never compared with the screen-ordered items.
        for (int i = 2; i < callbacks.items.size(); i++) {
            ItemInfo before = callbacks.items.get(i - 1);
            ItemInfo item = callbacks.items.get(i);
            assertTrue(before.screen < item.screen
                    || (before.screen == item.screen && before.cellY * 2 + before.cellX < item.cellY * 2 + item.cellX));
        }
        // The single folder holds 7 items, and its contents are not among the bound items.
        FolderInfo folder = LauncherModel.folders.values().iterator().next();
        assertEquals(7, folder.contents.size());
        assertFalse(callbacks.items.contains(folder.contents.get(0)));
    }
}
