/*
 * Drives the home-screen Launcher activity under Robolectric and checks what a user sees and
 * starts from it. setUp clears the static ModeManager and model singletons and registers
 * LauncherProvider once, so each test begins with no saved mode and a fresh model. start()
 * optionally saves a grid mode, then builds and resumes the Launcher with the intent
 * WelcomeActivity would send. Work queued on the model's worker thread only lands after settle(),
 * which idles the main looper, flushes the worker thread and idles again. Tests cover grid layout
 * per mode, cell and folder taps, adding apps and contacts, package broadcasts, mode-change
 * restarts and theme loading.
 */
package com.eldevan.glauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactQuickSet;
import com.eldevan.glauncher.database.FavoritesUris;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.folder.FolderLauncher;
import com.eldevan.glauncher.help.VipHelpMain;
import com.eldevan.glauncher.model.ShortcutInfo;
import com.eldevan.glauncher.service.InitializeService;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;
import com.eldevan.glauncher.theme.ThemeManager;
import com.eldevan.glauncher.theme.ThemePluginReceiver;
import com.eldevan.glauncher.widget.BubbleTextView;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * The home screen as Android starts it: Launcher through its HOME intent, the favorites seeded
 * from res/xml/default_workspace.xml.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

    /**
     * The Robolectric application; the launcher, its model and the content provider all run
     * against it.
     */
    private Application app;
    /**
     * Kept from the last start() so later steps such as newIntent() and the pause/stop/destroy
     * teardown act on that same activity.
     */
    private ActivityController<Launcher> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton stops a mode saved by an earlier test from carrying over into
        // this one.
        ReflectionHelpers.setStaticField(ModeManager.class, "instance", null);
        // The static model is dropped so getModel() builds a new one bound to this test's
        // application.
        ReflectionHelpers.setStaticField(Launcher.class, "sModel", null);
        Host.install();
        // The provider is registered only when no client is found for its authority, so an already
        // registered LauncherProvider is not set up a second time.
        if (app.getContentResolver().acquireContentProviderClient(LauncherProvider.AUTHORITY) == null) {
            Robolectric.setupContentProvider(LauncherProvider.class, LauncherProvider.AUTHORITY);
        }
    }

    /** Starts the Launcher as the HOME entry (WelcomeActivity) does, in the given mode (-1: nothing saved). */
    private Launcher start(int mode) {
        // A negative mode skips setMode(), so the launcher starts as if nothing had been saved;
        // homeStartsTheService relies on this to get mode 0.
        if (mode >= 0) {
            ModeManager.getInstance(app).setMode(mode, false);
        }
        // setup() runs the activity through create, start and resume. The extra marks the start as
        // coming from the welcome entry.
        controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).setClass(app, Launcher.class).putExtra("Is_from_welcome", true)).setup();
        // Runs what the launcher posted to the main looper during startup, such as page binding,
        // before the test reads views.
        idle();
        return controller.get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what went to the worker thread, then what it posted back. */
    private void settle(Launcher launcher) {
        idle();
        // Runs the worker's queue on this thread; without it, database writes and rebinds never
        // happen.
        Launcher.getModel((LauncherApplication) app).flushWorkerThread();
        // The second idle runs the callbacks the worker posted back, which update the views.
        idle();
    }

    private View cell(Launcher launcher, int page, int x, int y) {
        // Cell coordinates are column x and row y. The result is null for an empty cell, which
        // addMenuAndTheChosenAppIsAddedAtTheCell asserts before adding.
        return ((CellLayout) launcher.mWorkspace.getPageAt(page)).getChildAt(x, y);
    }

    private Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls each see the
        // start made by the click just before.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeStartsTheService() {
        // Starts with no saved mode.
        Launcher launcher = start(-1);
        // The service start is read from the application, because the launcher is expected to
        // start it during startup.
        assertEquals(InitializeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // mode 0 (nothing saved): one column of four rows per page
        CellLayout page = (CellLayout) launcher.mWorkspace.getPageAt(0);
        assertEquals(1, page.getCountX());
        assertEquals(4, page.getCountY());
    }

    @Test
    public void pagesShowTheFavoritesAndATapStartsTheCell() {
        // Mode 2 is expected to give three pages, with the phone cell at column 1 of page 0 and
        // the control centre at column 0.
        Launcher launcher = start(2);
        // Merely opening the home screen must start no other activity.
        assertNull(nextStarted(launcher));
        assertEquals(3, launcher.mWorkspace.getPageCount());
        BubbleTextView phone = (BubbleTextView) cell(launcher, 0, 1, 0);
        assertEquals(app.getString(R.string.cell_title_phone), phone.getText().toString());
        assertTrue(cell(launcher, 0, 0, 0) instanceof com.eldevan.glauncher.widget.ControlCenter);
        assertTrue(cell(launcher, 1, 0, 0) instanceof FolderIcon);
        View apps = launcher.mHotseat.getLayout().getChildAt(0, 0);
        assertEquals(app.getString(R.string.cell_title_applist), ((TextView) apps).getText().toString());

        phone.performClick();
        assertEquals("com.eldevan.glauncher.phone.PhoneMain", nextStarted(launcher).getComponent().getClassName());
        apps.performClick();
        assertEquals("com.eldevan.glauncher.appmanager.AppListMain", nextStarted(launcher).getComponent().getClassName());
        // every shortcut cell starts a screen of this app that the manifest declares
        for (int p = 0; p < launcher.mWorkspace.getPageCount(); p++) {
            ViewGroup cells = ((CellLayout) launcher.mWorkspace.getPageAt(p)).getShortcutsAndWidgets();
            for (int i = 0; i < cells.getChildCount(); i++) {
                if (cells.getChildAt(i) instanceof BubbleTextView) {
                    cells.getChildAt(i).performClick();
                    Intent started = nextStarted(launcher);
                    assertEquals(app.getPackageName(), started.getComponent().getPackageName());
                    // resolveActivity returns null when no manifest entry matches. The intent's
                    // string is the failure message, so a broken cell can be named.
                    assertNotNull(started.toString(), app.getPackageManager().resolveActivity(started, 0));
                }
            }
        }

        // the page dots follow the current page
        GridView dots = (GridView) launcher.mHotseat.findViewById(R.id.paged_view_indicator);
        // One dot per workspace page.
        assertEquals(3, dots.getAdapter().getCount());
        // A leftward drag should move the workspace from page 0 to page 1 and move the highlighted
        // dot with it.
        swipeLeft(launcher.mWorkspace);
        assertEquals(1, launcher.mWorkspace.getCurrentPage());
        assertEquals(R.drawable.image_page_cursor, dotImage(dots, 1));
        assertEquals(R.drawable.image_page_cursor_normal, dotImage(dots, 0));
        // The page is set without a touch to check that the dots follow programmatic changes too.
        launcher.mWorkspace.setCurrentPage(0);
        assertEquals(R.drawable.image_page_cursor, dotImage(dots, 0));
    }

    /**
     * Drags from 90% to 10% of the view's width at half its height, in two moves over 120 ms. At
     * 720 px wide (360dp at xhdpi), it goes down at x 648, moves to 360, then to 72 and lifts.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float right = view.getWidth() * 0.9f;
        float left = view.getWidth() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (right + left) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, left, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, left, y, 0));
    }

    private int dotImage(GridView dots, int position) {
        // Builds a fresh dot view from the adapter, then reads back the drawable resource it was
        // created from through its shadow.
        View dot = dots.getAdapter().getView(position, null, dots);
        ImageView image = (ImageView) dot.findViewById(R.id.page_indicator);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vipHelpCellOpensTheHelp() {
        // In mode 4, the VIP help cell is expected at the top-left of the third page.
        Launcher launcher = start(4);
        BubbleTextView help = (BubbleTextView) cell(launcher, 2, 0, 0);
        assertEquals(app.getString(R.string.cell_title_viphelp), help.getText().toString());
        help.performClick();
        assertEquals(VipHelpMain.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void folderOpensAndItsEntriesStartWhatTheyHold() {
        Launcher launcher = start(2);
        // In mode 2, the folder sits at the top-left of the second page.
        FolderIcon folder = (FolderIcon) cell(launcher, 1, 0, 0);
        assertEquals(app.getString(R.string.cell_title_entr), folder.getText().toString());
        folder.performClick();
        View open = launcher.getOpenFolder();
        assertNotNull(open);
        GridView content = (GridView) open.findViewById(R.id.folder_content);
        // The open folder's grid must list exactly seven entries, with the shopping entry at index
        // 3.
        assertEquals(7, content.getAdapter().getCount());
        ShortcutInfo shopping = (ShortcutInfo) content.getAdapter().getItem(3);
        assertEquals(app.getString(R.string.cell_title_shopping), shopping.title.toString());
        // The item view comes from the adapter because performItemClick needs one. Position and id
        // are both 3.
        content.performItemClick(content.getAdapter().getView(3, null, content), 3, 3);
        Intent started = nextStarted(launcher);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The shopping entry opens the mall address as a VIEW intent, not an activity of this app.
        assertEquals(Uri.parse(FolderLauncher.mallUrl), started.getData());

        // Back must close an open folder; the test expects getOpenFolder() to return null
        // afterwards.
        launcher.onBackPressed();
        assertNull(launcher.getOpenFolder());
    }

    @Test
    public void addMenuAndTheChosenAppIsAddedAtTheCell() {
        // Starts in mode 1, whose third page the test expects to have an empty bottom-left cell.
        Launcher launcher = start(1);
        // mode 1: two columns, three rows; the third page has a free last row
        CellLayout page = (CellLayout) launcher.mWorkspace.getPageAt(2);
        assertNull(page.getChildAt(0, 2));
        // Called directly instead of through a touch, with the page and the cell's column and row.
        launcher.onEmptyCellClick(page, 0, 2);
        ListView menu = (ListView) launcher.mPopupDialog.findViewById(R.id.popupList);
        // Picks the first menu entry. No item view is passed; the test expects that entry to open
        // the setup wizard at start index 2.
        menu.performItemClick(null, 0, 0);
        Intent wizard = nextStarted(launcher);
        assertEquals(SetupWizard.class.getName(), wizard.getComponent().getClassName());
        assertEquals(2, wizard.getIntExtra(SetupWizardExtras.EXTRA_START_INDEX, -1));

        // the app list's answer in choose mode
        Intent chosen = new Intent("allapplist.application.added");
        chosen.putExtra("cellxy", new int[] { 0, 2 });
        chosen.putExtra("application", new String[] { "com.eldevan.glauncher.subactivity.MyCalculator",
                app.getPackageName(), "0" });
        app.sendBroadcast(chosen);
        // The add is applied through the model's worker thread, so the view appears only after
        // settle().
        settle(launcher);
        BubbleTextView added = (BubbleTextView) page.getChildAt(0, 2);
        // The expected title is this app's own label as loaded from its application info.
        String label = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        assertEquals(label, added.getText().toString());
        // Reads the stored favorite back. Screen 2 and mode 1 must match the page and mode the
        // cell was added under.
        Cursor c = app.getContentResolver().query(FavoritesUris.CONTENT_URI_NO_NOTIFY, null,
                LauncherProvider.FAVORITE_INTENT + " LIKE ?", new String[] { "%MyCalculator%" }, null);
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_SCREEN)));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_MODE)));
        // The cursor is closed so it does not outlive the test.
        c.close();
        added.performClick();
        assertEquals("com.eldevan.glauncher.subactivity.MyCalculator",
                nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void contactCellIsSetThroughContactQuickSetAndCalls() {
        Launcher launcher = start(2);
        // On page 0, the cell in column 0, row 2 is an unset contact slot in mode 2.
        BubbleTextView slot = (BubbleTextView) cell(launcher, 0, 0, 2);
        slot.performClick();
        Intent quickSet = nextStarted(launcher);
        assertEquals(ContactQuickSet.class.getName(), quickSet.getComponent().getClassName());
        // The slot's row and the current mode travel as extras, so the result can be matched to
        // the right cell.
        assertEquals(2, quickSet.getIntExtra("cellY", -1));
        assertEquals(2, quickSet.getIntExtra("mode", -1));

        // The result copies the request so it keeps the cellY and mode extras, then adds the
        // chosen contact's raw id and name.
        Intent result = new Intent(quickSet);
        result.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, 7);
        result.putExtra(ContactManager.COLUMN_NAME, "Anna");
        // Delivers the result to the launcher's onActivityResult as if ContactQuickSet had
        // finished with it.
        shadowOf(launcher).receiveResult(quickSet, Activity.RESULT_OK, result);
        settle(launcher);
        BubbleTextView contact = (BubbleTextView) cell(launcher, 0, 0, 2);
        assertEquals("Anna", contact.getText().toString());
        // The contact is recorded for mode 2 only; the same raw id under mode 1 must be absent.
        assertTrue(LauncherModel.hasContact(app, 2, 7));
        assertFalse(LauncherModel.hasContact(app, 1, 7));
        contact.performClick();
        assertEquals(Intent.ACTION_CALL, nextStarted(launcher).getAction());

        // the contact is deleted: the cell asks for a contact again
        ArrayList<ShortcutInfo> shortcuts = LauncherModel.getShortcutsByContactId(app, 7);
        // The model must hold exactly one shortcut for raw contact id 7.
        assertEquals(1, shortcuts.size());
        // The update broadcast carries the affected shortcuts. The test expects the slot to go
        // back to asking for a contact.
        Intent update = new Intent(ContactManager.ACTION_CONTACT_UPDATE);
        update.putParcelableArrayListExtra(ContactManager.EXTRA_INDEX, shortcuts);
        app.sendBroadcast(update);
        settle(launcher);
        // The same view object is checked, so the update must change the bound cell in place
        // rather than replace it.
        assertEquals(app.getString(R.string.cell_title_contacts_unset), contact.getText().toString());
    }

    @Test
    public void packageAddedAndRemovedUpdateTheHomeScreen() {
        Launcher launcher = start(2);
        String pkg = "com.example.notes";
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = component.getClassName();
        // Registers a launcher activity for the fake package, so a MAIN/LAUNCHER query limited to
        // that package resolves to its Main class.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
        // The package name travels in a package: URI, as with real install broadcasts.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)));
        settle(launcher);
        // The page count stays at three; the new shortcut goes into the free cell at column 1, row
        // 0 of the third page.
        assertEquals(3, launcher.mWorkspace.getPageCount());
        View added = cell(launcher, 2, 1, 0);
        assertEquals(component, ((ShortcutInfo) added.getTag()).intent.getComponent());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", pkg, null)));
        settle(launcher);
        // After the removal broadcast, that cell must be empty again.
        assertNull(cell(launcher, 2, 1, 0));
    }

    @Test
    public void modeChangeRestartsTheLauncherWithTheNewGrid() {
        Launcher launcher = start(2);
        // With true as the second argument, the test expects the launcher to be asked to restart
        // with the new mode.
        ModeManager.getInstance(app).setMode(4, true);
        idle();
        // The restart intent is read from the application queue and must carry mode_changed and
        // the new mode as extras.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("mode_changed", false));
        assertEquals(4, restart.getIntExtra("mode_setting", -1));
        // The restart intent is handed to the running activity, so the existing launcher reference
        // stays valid for the checks below.
        controller.newIntent(restart);
        settle(launcher);
        CellLayout page = (CellLayout) launcher.mWorkspace.getPageAt(0);
        // Mode 4 lays pages out as three columns by three rows.
        assertEquals(3, page.getCountX());
        assertEquals(3, page.getCountY());
        // mode 4 is compact: the control centre spans two cells
        assertTrue(page.getChildAt(1, 0) instanceof com.eldevan.glauncher.widget.ControlCenter);
        assertEquals(app.getString(R.string.cell_title_phone),
                ((TextView) page.getChildAt(2, 0)).getText().toString());

        // a theme package came back (ThemePluginReceiver's broadcast): the launcher loads it
        Intent changed = new Intent(ThemePluginReceiver.themeChangedAction);
        changed.putExtra("key_packagename", "com.example.theme.blue");
        // The package name and operation code are passed as the receiver's broadcast would pass
        // them.
        changed.putExtra("key_operation", 3);
        app.sendBroadcast(changed);
        // The broadcast is handled on the main looper, so it is idled before the theme manager is
        // checked.
        idle();
        assertEquals("com.example.theme.blue", ThemeManager.getInstance(app).themePackageName);
    }

    @Test
    public void rejectedThemePackageLeavesTheBuiltInBackgroundsOnEveryStart() {
        // installed, chosen, but not signed as this app is: the loader rejects it
        PackageInfo theme = new PackageInfo();
        theme.packageName = "com.example.theme.red";
        theme.applicationInfo = new ApplicationInfo();
        theme.applicationInfo.packageName = theme.packageName;
        shadowOf(app.getPackageManager()).installPackage(theme);
        // The theme singleton is cleared and rebuilt so it reads the package chosen for this test.
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        ThemeManager.getInstance(app);
        ThemeManager.setThemePackage(theme.packageName);
        // the load ends before the bind, as it does when the worker thread wins the race
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            // Two runs check that the rejection also holds on a second start, not only on the
            // first.
            for (int run = 0; run < 2; run++) {
                Launcher launcher = start(2);
                settle(launcher);
                // A rejected package must leave no plugin info, and the phone cell must keep the
                // built-in default background.
                assertNull(ThemeManager.getInstance(app).getPluginInfo());
                assertEquals(R.drawable.icon_default_background,
                        shadowOf(cell(launcher, 0, 1, 0).getBackground()).getCreatedFromResId());
                // Tears the launcher down before the next run builds a new one, so two instances
                // never coexist.
                controller.pause().stop().destroy();
            }
        } finally {
            // Restores the normal AsyncTask executor even if an assertion failed, so later tests
            // are not run synchronously.
            ShadowPausedAsyncTask.reset();
        }
    }
}
