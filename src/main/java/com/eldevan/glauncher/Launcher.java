/*
 * Creates or reuses the shared LauncherModel, sets the grid of the current mode and starts the
 * model's loader. The model then calls back through LauncherCallbacks: startBinding clears every
 * page, bindItems and bindCustomizeView place views on a page or in the hotseat by container, and
 * finishBindingItems sets the page dots and restores the page. One broadcast receiver takes
 * app-list, contact, theme, network and package events and adds, removes or refreshes cells. The
 * add-menu dialog and the folder overlay on the drag layer are closed by back, pause and new
 * intents.
 */
package com.eldevan.glauncher;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.widget.AppDownloadDialog;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.config.ActionEntry;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactQuickSet;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.folder.FolderLauncher;
import com.eldevan.glauncher.model.AppInfo;
import com.eldevan.glauncher.model.CustomiseViewInfo;
import com.eldevan.glauncher.model.FolderInfo;
import com.eldevan.glauncher.model.IconCache;
import com.eldevan.glauncher.model.ItemInfo;
import com.eldevan.glauncher.model.ShortcutInfo;
import com.eldevan.glauncher.service.InitializeService;
import com.eldevan.glauncher.subactivity.MyRemoteSharedApp;
import com.eldevan.glauncher.theme.ThemeManager;
import com.eldevan.glauncher.theme.ThemePluginReceiver;
import com.eldevan.glauncher.tool.DateTextFormatter;
import com.eldevan.glauncher.widget.BubbleTextView;
import com.eldevan.glauncher.widget.ControlCenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The HOME activity: the pages of the current mode (ModeManager) filled from the favorites table
 * through LauncherModel, the hotseat with its page dots, folders and the add menu. A tap on a cell
 * starts what the cell holds.
 */
public class Launcher extends Activity implements LauncherCallbacks, View.OnClickListener {

    static final String TAG = "Launcher";

    /** Extras of the intents that (re)start the Launcher. */
    static final String EXTRA_MODE_CHANGED = "mode_changed";
    static final String EXTRA_MODE_SETTING = "mode_setting";

    /** Broadcasts of the app list (AppListMain) and the result echoed back. */
    static final String ACTION_APP_ADDED = "allapplist.application.added";
    static final String ACTION_APP_REPLACE = "allapplist.application.replace";
    static final String ACTION_APP_REMOVED = "allapplist.application.removed";
    static final String ACTION_ADD_RESULT = "com.eldevan.glauncher.action.ADD_RESULT";

    static final int REQUEST_CONTACT = 101;

    static final ArrayList<String> sDumpLogs = new ArrayList<String>();

    /**
     * Shared by every Launcher instance through getModel. mModel only points at it.
     */
    private static LauncherModel sModel;

    Workspace mWorkspace;
    Hotseat mHotseat;
    ViewGroup mDragLayer;
    View mFolderIconImageView;
    Dialog mPopupDialog;
    final Handler mHandler = new Handler();

    private LauncherModel mModel;
    private IconCache mIconCache;
    private ModeConfig mModeConfig;
    private int mMode;
    /**
     * The page to show after a load. It is set before each load and in onSaveInstanceState, read
     * by the model through getCurrentWorkspaceScreen, and clamped to the page count in
     * finishBindingItems.
     */
    private volatile int mCurrentScreen;
    private boolean mPaused;
    /**
     * Set by setLoadOnResume while paused. onResume then starts the loader once and clears the
     * flag.
     */
    private boolean mOnResumeNeedsLoad;
    private HashMap<Long, FolderInfo> mFolders = new HashMap<Long, FolderInfo>();
    private ArrayList<Object> mWidgetsAndShortcuts = new ArrayList<Object>();
    /**
     * Both this and mOpenFolderIcon are null when no folder is open. closeFolder uses this one to
     * tell whether there is anything to close.
     */
    private View mOpenFolder;
    private FolderIcon mOpenFolderIcon;
    private final ArrayList<ControlCenter> mControlCenters = new ArrayList<ControlCenter>();

    /**
     * Writes each entry of sDumpLogs to the debug log between two marker lines.
     */
    static void dumpDebugLogsToConsole() {
        Log.d(TAG, "*********************");
        Log.d(TAG, "Launcher debug logs: ");
        for (int i = 0; i < sDumpLogs.size(); i++) {
            Log.d(TAG, "  " + sDumpLogs.get(i));
        }
        Log.d(TAG, "*********************");
    }

    /**
     * Synchronized lazy creation, so every activity instance gets the same model and loader.
     */
    static synchronized LauncherModel getModel(LauncherApplication app) {
        if (sModel == null) {
            sModel = new LauncherModel(app);
        }
        return sModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the app's Application class is LauncherApplication. Any other class fails the
        // cast here.
        LauncherApplication app = (LauncherApplication) getApplication();
        mModel = getModel(app);
        mIconCache = new IconCache(this);

        startService(new Intent(this, InitializeService.class));
        app.getThemeManager().loadSavedTheme(true);

        setContentView(R.layout.launcher);
        mDragLayer = (ViewGroup) findViewById(R.id.drag_layer);
        mWorkspace = (Workspace) findViewById(R.id.workspace);
        mHotseat = (Hotseat) findViewById(R.id.hotseat);
        // applyTheme and applyModeAndLoad use mDragLayer, mWorkspace and mHotseat, so they must
        // follow the findViewById calls.
        applyTheme();
        registerReceivers();

        // Last step, because it starts the loader, whose callbacks bind into the views set up
        // above.
        applyModeAndLoad();
    }

    /** Sets the grid of the current mode (or of the mode the intent names) and loads its favorites. */
    private void applyModeAndLoad() {
        // -1 means the intent names no mode. Only a mode other than the current one is switched
        // to.
        int modeSetting = getIntent().getIntExtra(EXTRA_MODE_SETTING, -1);
        ModeManager modeManager = ModeManager.getInstance(this);
        if (modeSetting >= 0 && modeSetting != modeManager.getCurrentModeConfig().getModeId()) {
            modeManager.setMode(modeSetting, false);
        }
        // Keeps the page across reloads. On first creation the workspace has no pages, so this is
        // 0.
        mCurrentScreen = mWorkspace.getPageCount() > 0 ? mWorkspace.getCurrentPage() : 0;
        // Read again because setMode above may have changed the current mode.
        mModeConfig = ModeManager.getInstance(this).getCurrentModeConfig();
        mMode = mModeConfig.getModeId();
        // The workspace's layout weight is its row count, in line with CellManager, which splits
        // the screen height into rows + 1 cell rows: for example 4 page rows and one hotseat row.
        mWorkspace.setup(mHotseat, mModeConfig.getColumns(), mModeConfig.getRows());
        ((android.widget.LinearLayout.LayoutParams) mWorkspace.getLayoutParams()).weight = mModeConfig.getRows();
        mHotseat.setGridSize(mModeConfig.getHotseatSize());
        // The model gets this activity as its callbacks before its loader starts.
        mModel.initialize(this);
        mModel.startLoader();
        mModel.flushWorkerThread();
    }

    private void applyTheme() {
        ThemeManager themeManager = ThemeManager.getInstance(this);
        Drawable background = themeManager.getBackgroundDrawable();
        // A null theme drawable keeps the layout's own background. The same holds for the hotseat
        // below.
        if (background != null) {
            mDragLayer.setBackgroundDrawable(background);
        }
        Drawable hotseatBackground = themeManager.getHotseatBackground();
        if (hotseatBackground != null) {
            mHotseat.setBackgroundDrawable(hotseatBackground);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that applyModeAndLoad reads the mode extra of this intent, not the one that
        // created the activity.
        setIntent(intent);
        closeFolder();
        dismissPopup();
        // The default is the current mode, so an intent with no mode extra counts as a mode change
        // only through the two boolean flags.
        int mode = intent.getIntExtra(EXTRA_MODE_SETTING,
                ModeManager.getInstance(this).getCurrentModeConfig().getModeId());
        // A mode change, a different mode or the theme flag causes a full reload. The icon cache
        // is flushed first, so icons are loaded again under the new theme.
        if (intent.getBooleanExtra(EXTRA_MODE_CHANGED, false) || mode != mMode
                || intent.getBooleanExtra(LauncherColumns.THEME_ENABLED, false)) {
            mIconCache.flush();
            applyTheme();
            applyModeAndLoad();
        } else if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            // A plain home press is posted to the handler, so it runs after onNewIntent has
            // returned.
            mHandler.post(new SpringLoadedExitTask(this, true, null));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // A load asked for while paused runs here, once.
        if (mOnResumeNeedsLoad) {
            mOnResumeNeedsLoad = false;
            mModel.startLoader();
        }
        // Posted so it runs after onResume. Since isAllAppsVisible is always false, it ends up
        // adding FLAG_SHOW_WALLPAPER.
        mHandler.post(new DisableWallpaperTask(this));
        // Control centers are also refreshed on each network broadcast. This catches changes made
        // while the activity was in the background.
        for (ControlCenter center : mControlCenters) {
            center.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        dismissPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModel.stopLoader();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that is ignored here.
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes the home activity: it closes
        // the folder if one is open, otherwise the popup.
        if (mOpenFolder != null) {
            closeFolder();
        } else {
            dismissPopup();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the add menu on the current page at its first free cell, or at cell
        // 0,0 when the page is full.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            CellLayout page = mWorkspace.getCurrentCellLayout();
            if (page != null) {
                int[] cell = page.findFirstVacantCell();
                showAddMenu(page, cell == null ? new int[] { 0, 0 } : cell);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---------------------------------------------------------------- broadcasts

    private void registerReceivers() {
        // Theme and network broadcasts are registered as exported, because they come from other
        // apps.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ThemePluginReceiver.themeChangedAction);
        filter.addAction("no.network.connected");
        filter.addAction("wireless.network.connected");
        filter.addAction("cellular.network.connected");
        register(filter);
        // App-list and contact actions are registered as not exported from API 33 on, so other
        // apps cannot send them to this receiver.
        IntentFilter internal = new IntentFilter();
        internal.addAction(ContactManager.ACTION_CONTACT_UPDATE);
        internal.addAction(ACTION_APP_ADDED);
        internal.addAction(ACTION_APP_REPLACE);
        internal.addAction(ACTION_APP_REMOVED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, internal, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, internal);
        }
        // Package broadcasts carry a package: URI, so the filter matches them only with the
        // package data scheme.
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        register(packages);
    }

    private void register(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * One receiver serves all three filters and sorts each broadcast by its action.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ContactManager.ACTION_CONTACT_UPDATE.equals(action)) {
                // Each ShortcutInfo in the extra names a cell by its id. resetContactShortcut
                // matches cells on that id alone.
                ArrayList<ShortcutInfo> infos = intent.getParcelableArrayListExtra(ContactManager.EXTRA_INDEX);
                if (infos != null) {
                    for (ShortcutInfo info : infos) {
                        resetContactShortcut(info.id);
                    }
                }
            } else if (ThemePluginReceiver.themeChangedAction.equals(action)) {
                String packageName = intent.getStringExtra("key_packagename");
                // Only operation 3 with a package name loads a theme. Any other operation is
                // ignored.
                if (intent.getIntExtra("key_operation", 0) == 3 && packageName != null) {
                    ThemeManager.getInstance(context).loadTheme(packageName, true);
                }
            } else if (action.endsWith(".network.connected")) {
                // The three network actions all end in this suffix, so this branch handles each of
                // them.
                for (ControlCenter center : mControlCenters) {
                    center.refresh();
                }
            } else if (ACTION_APP_ADDED.equals(action) || ACTION_APP_REPLACE.equals(action)) {
                // The array is read as [class name, package name], as the ComponentName built from
                // app[1] and app[0] shows. Arrays shorter than two are ignored.
                String[] app = intent.getStringArrayExtra("application");
                if (app != null && app.length >= 2) {
                    onAppChosen(app, intent.getIntArrayExtra("cellxy"));
                }
            } else if (ACTION_APP_REMOVED.equals(action)) {
                String[] app = intent.getStringArrayExtra("application");
                if (app != null && app.length >= 2) {
                    removeComponent(new ComponentName(app[1], app[0]));
                }
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Updates, where EXTRA_REPLACING is true, are skipped, so an upgrade is not
                // handled as a removal followed by an add. The package filter's data scheme means
                // getData is set here.
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    mModel.onPackageChanged(1, intent.getData().getSchemeSpecificPart());
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    mModel.onPackageChanged(3, intent.getData().getSchemeSpecificPart());
                }
            }
        }
    };

    // ---------------------------------------------------------------- LauncherCallbacks

    @Override
    public boolean setLoadOnResume() {
        // Returns true when the load must wait for onResume.
        if (mPaused) {
            mOnResumeNeedsLoad = true;
            return true;
        }
        return false;
    }

    @Override
    public int getCurrentWorkspaceScreen() {
        return mCurrentScreen;
    }

    @Override
    public void startBinding() {
        // Clears every page, the hotseat cells and the control-center list. ensurePage(0) then
        // leaves at least one page even when no items get bound.
        closeFolder();
        mControlCenters.clear();
        mWorkspace.removeAllPages();
        mHotseat.getLayout().removeAllCells();
        mWorkspace.ensurePage(0);
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end) {
        // Binds the half-open range [start, end) of the list.
        for (int i = start; i < end; i++) {
            ItemInfo item = shortcuts.get(i);
            View view;
            // Types 0 and 1 are drawn as shortcuts and type 6 as a folder icon. Any other type
            // gets no view and is skipped.
            switch (item.itemType) {
                case 0:
                case 1:
                    view = createShortcut((ShortcutInfo) item);
                    break;
                case 6:
                    view = createFolderIcon((FolderInfo) item);
                    break;
                default:
                    continue;
            }
            addInScreen(view, item);
        }
    }

    @Override
    public void bindFolders(HashMap<Long, FolderInfo> folders) {
        // A copy, so later changes to the model's map do not show up here.
        mFolders = new HashMap<Long, FolderInfo>(folders);
    }

    @Override
    public void bindCustomizeView(CustomiseViewInfo info) {
        View view;
        // Type 2 becomes a control center, kept in mControlCenters for refreshes. Any other type
        // becomes a text cell with two date lines.
        if (info.itemType == 2) {
            ControlCenter center = (ControlCenter) LayoutInflater.from(this).inflate(
                    R.layout.controlcenter, null);
            mControlCenters.add(center);
            view = center;
        } else {
            TextView clock = new TextView(this);
            clock.setGravity(android.view.Gravity.CENTER);
            clock.setTextColor(0xffffffff);
            clock.setBackgroundDrawable(ThemeManager.getInstance(this).getAltCellDrawable(info.themeKey));
            DateTextFormatter formatter = new DateTextFormatter(this);
            clock.setText(formatter.getDateText(0) + "\n" + formatter.getDateText(1));
            clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, CellManager.getInstance(this).getTextSize(mMode));
            view = clock;
        }
        view.setTag(info);
        addInScreen(view, info);
        // Refreshed only after it has been added to its cell.
        if (view instanceof ControlCenter) {
            ((ControlCenter) view).refresh();
        }
    }

    @Override
    public void onPageBoundSynchronously(int page) {
        mWorkspace.setCurrentPage(page);
    }

    @Override
    public void finishBindingItems() {
        mHotseat.setPageCount(mWorkspace.getPageCount());
        // For example, if page 3 was current but only 2 pages are bound, page 1 is shown.
        // startBinding ensures at least one page, so the index never drops below 0.
        mWorkspace.setCurrentPage(Math.min(mCurrentScreen, mWorkspace.getPageCount() - 1));
        // Posted, so it runs after this callback returns.
        mHandler.post(new BuildPageLayersTask(this));
    }

    @Override
    public void bindAppsUpdated(ArrayList<AppInfo> apps) {
        // An app with no shortcut on any page or in the hotseat is added from the last page on.
        // Its title falls back to the package name when the activity cannot be found.
        for (AppInfo app : apps) {
            if (findItem(app.componentName) == null) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(app.componentName);
                ShortcutInfo info = new ShortcutInfo();
                info.itemType = 0;
                info.intent = intent;
                try {
                    PackageManager pm = getPackageManager();
                    info.title = pm.getActivityInfo(app.componentName, 0).loadLabel(pm);
                } catch (PackageManager.NameNotFoundException e) {
                    info.title = app.componentName.getPackageName();
                }
                addShortcut(info, null, mWorkspace.getPageCount() - 1);
            }
        }
    }

    @Override
    public void bindComponentsRemoved(ArrayList<String> packageNames, ArrayList<AppInfo> appInfos,
            boolean matchPackageNamesOnly) {
        // Only type-0 shortcuts whose component's package matches are removed. itemsOnScreen
        // returns a new list, so removing views does not disturb the loop.
        for (String packageName : packageNames) {
            for (ItemInfo item : itemsOnScreen()) {
                if (item instanceof ShortcutInfo && item.itemType == 0) {
                    Intent intent = ((ShortcutInfo) item).intent;
                    if (intent != null && intent.getComponent() != null
                            && packageName.equals(intent.getComponent().getPackageName())) {
                        removeItem(item);
                    }
                }
            }
        }
    }

    @Override
    public void bindPackagesUpdated(ArrayList<Object> widgetsAndShortcuts) {
        // Only stored. Nothing shown here reads it.
        mWidgetsAndShortcuts = widgetsAndShortcuts;
    }

    @Override
    public boolean isAllAppsVisible() {
        // Always false, so disableWallpaperIfInAllApps always shows the wallpaper.
        return false;
    }

    @Override
    public boolean isAllAppsButtonRank(int rank) {
        return false;
    }

    // ---------------------------------------------------------------- views

    private View createShortcut(ShortcutInfo info) {
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(this).inflate(R.layout.application, null);
        view.applyFromShortcutInfo(info, mIconCache, true);
        view.setOnClickListener(this);
        // Hotseat shortcuts (container -101) get ForwardingKeyListenerB, and all others get
        // ForwardingKeyListenerA.
        view.setOnKeyListener(info.container == -101L ? new ForwardingKeyListenerB() : new ForwardingKeyListenerA());
        return view;
    }

    private View createFolderIcon(FolderInfo info) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(this).inflate(R.layout.folder_icon, null);
        icon.applyFromFolderInfo(info, mIconCache, CellManager.getInstance(this).getTextSize(mMode));
        icon.setOnClickListener(this);
        return icon;
    }

    private CellLayout layoutOf(ItemInfo item) {
        // Container -101 goes to the hotseat. Any other container is treated as a page at
        // item.screen, and ensurePage supplies that page.
        if (item.container == -101L) {
            return mHotseat.getLayout();
        }
        return mWorkspace.ensurePage((int) item.screen);
    }

    private void addInScreen(View view, ItemInfo item) {
        CellLayout layout = layoutOf(item);
        // A failed add is only logged. The item's database row is left as it is.
        if (!layout.addViewToCellLayout(view, item.cellX, item.cellY, item.spanX, item.spanY)) {
            Log.w(TAG, "cell taken or outside the grid: " + item);
        }
    }

    /** Every item shown on the pages and the hotseat. */
    private ArrayList<ItemInfo> itemsOnScreen() {
        // Pages come in index order, then the hotseat. Only children tagged with an ItemInfo are
        // counted.
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        ArrayList<CellLayout> layouts = new ArrayList<CellLayout>();
        for (int i = 0; i < mWorkspace.getPageCount(); i++) {
            layouts.add((CellLayout) mWorkspace.getPageAt(i));
        }
        layouts.add(mHotseat.getLayout());
        for (CellLayout layout : layouts) {
            ViewGroup cells = layout.getShortcutsAndWidgets();
            for (int j = 0; j < cells.getChildCount(); j++) {
                Object tag = cells.getChildAt(j).getTag();
                if (tag instanceof ItemInfo) {
                    items.add((ItemInfo) tag);
                }
            }
        }
        return items;
    }

    private View viewOf(ItemInfo item) {
        CellLayout layout = layoutOf(item);
        View view = layout.getChildAt(item.cellX, item.cellY);
        // The view counts only if its tag is this very object. Another item at the same cell, or
        // an equal copy of this one, gives null.
        return view != null && view.getTag() == item ? view : null;
    }

    private ItemInfo findItem(ComponentName component) {
        // The first match wins. Further cells with the same component are not returned.
        for (ItemInfo item : itemsOnScreen()) {
            if (item instanceof ShortcutInfo && ((ShortcutInfo) item).intent != null
                    && component.equals(((ShortcutInfo) item).intent.getComponent())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The database row is deleted even when no view is found for the item.
     */
    private void removeItem(ItemInfo item) {
        View view = viewOf(item);
        if (view != null) {
            layoutOf(item).removeViewInLayout(view);
        }
        LauncherModel.deleteItemFromDatabase(this, item);
    }

    private void removeComponent(ComponentName component) {
        ItemInfo item = findItem(component);
        if (item != null) {
            removeItem(item);
        }
    }

    /**
     * Adds the shortcut at the cell of the page, or at the first free cell from that page on (a new
     * page when all are full). Returns the page.
     */
    private int addShortcut(ShortcutInfo info, int[] cellXY, int page) {
        // Clamped to the pages there are: page 7 with 3 pages becomes 2, and a negative page
        // becomes 0.
        page = Math.max(0, Math.min(page, mWorkspace.getPageCount() - 1));
        CellLayout layout = mWorkspace.ensurePage(page);
        int[] cell = cellXY;
        // The requested cell is dropped when it is missing, too short, taken or outside the grid,
        // and the first free cell is searched for instead.
        if (cell == null || cell.length < 2 || layout.isOccupied(cell[0], cell[1])
                || cell[0] >= layout.getCountX() || cell[1] >= layout.getCountY()) {
            cell = layout.findFirstVacantCell();
            // Moves to the next page until one has a free cell. A newly created page is empty, so
            // the loop ends there.
            while (cell == null) {
                page++;
                layout = mWorkspace.ensurePage(page);
                cell = layout.findFirstVacantCell();
            }
        }
        // Always stored with container -100 on a page, never in the hotseat.
        LauncherModel.addItemToDatabase(this, info, -100L, page, cell[0], cell[1], true);
        addInScreen(createShortcut(info), info);
        // The search may have added pages, so the dot count is set again.
        mHotseat.setPageCount(mWorkspace.getPageCount());
        return page;
    }

    /** Adds the app results[1]/results[0] under its label; returns its page. */
    int addRemoteApp(int[] cellXY, String[] results, int page) {
        ShortcutInfo info = new ShortcutInfo();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A results[0] with no dot is not used as a class name. The cell opens MyRemoteSharedApp
        // with the package as an extra, as type 1.
        if (results[0].indexOf('.') < 0) {
            intent.setClass(this, MyRemoteSharedApp.class);
            intent.putExtra("package", results[1]);
            info.itemType = 1;
        } else {
            intent.setComponent(new ComponentName(results[1], results[0]));
            // A component inside this app itself gets type 1, and any other app gets type 0.
            info.itemType = getPackageName().equals(results[1]) ? 1 : 0;
        }
        info.intent = intent;
        // The label is looked up for the component in both branches. labelOf falls back to the
        // package label and then to the package name.
        info.title = labelOf(new ComponentName(results[1], results[0]));
        return addShortcut(info, cellXY, page);
    }

    /** The label of the installed activity, else of its package, else the package name. */
    private CharSequence labelOf(ComponentName component) {
        PackageManager pm = getPackageManager();
        try {
            return pm.getActivityInfo(component, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                return pm.getApplicationInfo(component.getPackageName(), 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e2) {
                return component.getPackageName();
            }
        }
    }

    void echoResult(String[] results, String status) {
        // Sends the app list the same array it sent here, with a status string.
        Intent intent = new Intent(ACTION_ADD_RESULT);
        intent.putExtra("application", results);
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

    /** An app picked in the app list (or toggled on there): installed apps are added at once. */
    private void onAppChosen(String[] app, int[] cellXY) {
        // The app goes to the current page, or to the first free cell from there on when the cell
        // is taken.
        int page = mWorkspace.getCurrentPage();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(app[1], app[0]));
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed.
            getPackageManager().getPackageInfo(app[1], 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            // An installed app is confirmed at once. Otherwise a download dialog is started, with
            // separate callbacks for ready and cancel.
            new RemoteAppAddCallback(this, app, intent, cellXY, page).onConfirm();
        } else {
            AppDownloadDialog dialog = new AppDownloadDialog(this, app[1]);
            dialog.setReadyListener(new SharedAppAddCallback(this, app, cellXY, page));
            dialog.setCancelListener(new CancelAddCallback(this, app));
            dialog.start();
        }
    }

    void disableWallpaperIfInAllApps() {
        if (isAllAppsVisible()) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        } else {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
    }

    /**
     * Closes the folder and the popup, then runs the runnable straight away on the calling thread.
     */
    void showWorkspace(boolean animated, Runnable onCompleteRunnable) {
        closeFolder();
        dismissPopup();
        mWorkspace.setVisibility(View.VISIBLE);
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
    }

    void exitSpringLoadedDragMode() {
        showWorkspace(true, null);
    }

    // ---------------------------------------------------------------- taps

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // A ShortcutInfo tag starts the shortcut. A FolderInfo tag opens the folder only on a
        // FolderIcon view.
        if (tag instanceof ShortcutInfo) {
            startShortcut((ShortcutInfo) tag);
        } else if (tag instanceof FolderInfo && v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        }
    }

    /** Starts what the cell holds. */
    void startShortcut(ShortcutInfo info) {
        if (info.intent == null) {
            return;
        }
        // The extras and the component rewrite below go to a copy, so the cell's stored intent is
        // left unchanged.
        Intent intent = new Intent(info.intent);
        ComponentName component = intent.getComponent();
        if (component != null) {
            // The contact picker gets the cell's page, position and mode, and is started for a
            // result. onActivityResult reads the cell back from the result intent.
            if (ContactQuickSet.class.getName().equals(component.getClassName())) {
                intent.putExtra("screen", (int) info.screen);
                intent.putExtra("cellX", info.cellX);
                intent.putExtra("cellY", info.cellY);
                intent.putExtra("mode", mMode);
                startActivityForResult(intent, REQUEST_CONTACT);
                return;
            }
            // Folder components are not started as activities. FolderLauncher opens them by their
            // index.
            int entry = folderEntryOf(component.getClassName());
            if (entry >= 0) {
                FolderLauncher.launchEntry(this, entry);
                return;
            }
            // The action entry found by the cell's themeKey sends the launch to its target, but
            // only when the intent's component equals the entry's source.
            ActionEntry action = ConfigManager.getInstance(this).getConfig().getActionsById().get(info.themeKey);
            if (action != null && action.target != null && component.equals(action.source)) {
                intent.setComponent(action.target);
            }
        }
        // NEW_TASK is added to every launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A security exception gets the same not-found toast as a missing activity.
            ToastUtil.showToast(this, getString(R.string.activity_not_found));
        } catch (SecurityException e) {
            ToastUtil.showToast(this, getString(R.string.activity_not_found));
        }
    }

    /** The FolderLauncher entry of a folder component (its id), or -1. */
    static int folderEntryOf(String className) {
        // The array index is the entry id, so order matters: musicActivity is 0 and themeActivity
        // is 7. Reordering the list changes every id after the move.
        String[] entries = { FolderLauncher.musicActivity, FolderLauncher.wallPaperActivity,
                FolderLauncher.appCategoryActivity, FolderLauncher.shoppingActivity,
                FolderLauncher.readingBookActivity, FolderLauncher.ringtoneActivity,
                FolderLauncher.xiMaLaYaActivity, FolderLauncher.themeActivity };
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].equals(className)) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- contacts

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is used. A raw id of -1 means no contact was picked.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            int rawId = data.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1);
            if (rawId != -1) {
                // The page and cell come from the result intent and default to 0 when missing.
                completeAddContact(data.getIntExtra("screen", 0), data.getIntExtra("cellX", 0),
                        data.getIntExtra("cellY", 0), rawId,
                        data.getStringExtra(ContactManager.COLUMN_NAME));
            }
        }
    }

    /** Puts a shortcut calling the contact at the cell, in place of the unset contact cell there. */
    void completeAddContact(int screen, int cellX, int cellY, int rawId, String name) {
        // themeKey stays 0 when no shortcut sits at the cell.
        int themeKey = 0;
        CellLayout layout = mWorkspace.ensurePage(screen);
        View old = layout.getChildAt(cellX, cellY);
        // The old cell's themeKey is kept for the new shortcut. The old view and its row are
        // removed first, so the cell is free for addInScreen.
        if (old != null && old.getTag() instanceof ShortcutInfo) {
            ShortcutInfo slot = (ShortcutInfo) old.getTag();
            themeKey = slot.themeKey;
            layout.removeViewInLayout(old);
            LauncherModel.deleteItemFromDatabase(this, slot);
        }
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = 1;
        info.title = name;
        info.themeKey = themeKey;
        info.backgroundKey = themeKey;
        info.contactId = rawId;
        String number = ContactManager.getFirstNumberByRawId(this, String.valueOf(rawId));
        // With no number found, the call intent is built from a bare tel: URI.
        info.intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (number == null ? "" : number)));
        LauncherModel.addItemToDatabase(this, info, -100L, screen, cellX, cellY, true);
        ContactManager.saveShortcutContact(this, (int) info.id, rawId);
        addInScreen(createShortcut(info), info);
    }

    /** The contact behind the shortcut was deleted: the cell becomes an unset contact cell again. */
    private void resetContactShortcut(long itemId) {
        // Every shown item with this id is reset, stored again and redrawn if its view is found.
        for (ItemInfo item : itemsOnScreen()) {
            if (item.id == itemId && item instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) item;
                info.title = getString(R.string.cell_title_contacts_unset);
                info.intent = new Intent().setClassName(getPackageName(), ContactQuickSet.class.getName());
                info.contactId = -1;
                LauncherModel.updateItemInDatabase(this, info);
                View view = viewOf(info);
                if (view instanceof BubbleTextView) {
                    ((BubbleTextView) view).applyFromShortcutInfo(info, mIconCache, true);
                }
            }
        }
    }

    // ---------------------------------------------------------------- add menu

    void onEmptyCellClick(CellLayout layout, int cellX, int cellY) {
        // Only page layouts (container -100) open the menu. Empty hotseat cells do nothing.
        if (layout.container == -100L) {
            showAddMenu(layout, new int[] { cellX, cellY });
        }
    }

    private void showAddMenu(final CellLayout layout, final int[] cellXY) {
        dismissPopup();
        String[] labels;
        // Mode 1 gets its own three labels. In any other mode, position 1 is the contact entry.
        if (mMode == 1) {
            labels = new String[] { getString(R.string.settings_wizard), getString(R.string.settings_share),
                    getString(R.string.cell_title_setting) };
        } else {
            labels = new String[] { getString(R.string.cell_title_applist), getString(R.string.cell_title_contact),
                    getString(R.string.cell_title_setting) };
        }
        mPopupDialog = new Dialog(this);
        mPopupDialog.setContentView(R.layout.popup_layout);
        ListView list = (ListView) mPopupDialog.findViewById(R.id.popupList);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.popup_item, R.id.popup_item_name, labels));
        final AddMenuClickListener menuListener = new AddMenuClickListener(this, mMode, cellXY);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The contact entry is started through startShortcut with a temporary ShortcutInfo
                // holding this cell, so the picked contact comes back for this cell. Every other
                // choice goes to AddMenuClickListener.
                if (mMode != 1 && position == 1) {
                    Intent intent = new Intent().setClassName(getPackageName(), ContactQuickSet.class.getName());
                    ShortcutInfo cell = new ShortcutInfo();
                    cell.intent = intent;
                    cell.screen = layout.screen;
                    cell.cellX = cellXY[0];
                    cell.cellY = cellXY[1];
                    startShortcut(cell);
                } else {
                    menuListener.onItemClick(parent, view, position, id);
                }
                // The popup is dismissed after any choice.
                dismissPopup();
            }
        });
        View close = mPopupDialog.findViewById(R.id.cancelLayout);
        if (close != null) {
            close.setOnClickListener(new PopupDismissListener(this));
        }
        mPopupDialog.show();
    }

    private void dismissPopup() {
        if (mPopupDialog != null) {
            mPopupDialog.dismiss();
            // Set to null so that further calls do nothing until a new popup is shown.
            mPopupDialog = null;
        }
    }

    // ---------------------------------------------------------------- folders

    void openFolder(FolderIcon icon) {
        // Only one folder is open at a time.
        closeFolder();
        final FolderInfo info = icon.getFolderInfo();
        View folder = LayoutInflater.from(this).inflate(R.layout.user_folder, mDragLayer, false);
        ((TextView) folder.findViewById(R.id.folder_name)).setText(info.title);
        GridView content = (GridView) folder.findViewById(R.id.folder_content);
        // At least one column, as many as the mode's page columns.
        content.setNumColumns(Math.max(1, mModeConfig.getColumns()));
        content.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return info.contents.size();
            }

            @Override
            public Object getItem(int position) {
                return info.contents.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled PagedViewIcon is reused. Any other convertView is replaced by a new
                // one.
                PagedViewIcon item = convertView instanceof PagedViewIcon ? (PagedViewIcon) convertView
                        : new PagedViewIcon(Launcher.this);
                ShortcutInfo shortcut = info.contents.get(position);
                item.applyFromShortcutInfo(shortcut, shortcut.getIcon(mIconCache));
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, CellManager.getInstance(Launcher.this).getTextSize(mMode));
                item.setGravity(android.view.Gravity.CENTER);
                return item;
            }
        });
        content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof PagedViewIcon) {
                    ((PagedViewIcon) view).lockDrawableState();
                    startShortcut(info.contents.get(position));
                    ((PagedViewIcon) view).resetDrawableState();
                }
            }
        });
        // A tap on the folder view itself, outside its items, closes it.
        folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFolder();
            }
        });

        // A leave-behind image with the icon's top drawable is placed at the icon's window
        // position on the drag layer, and the icon is hidden. closeFolder fades this image out.
        CellLayout layout = layoutOf(info);
        ImageView leaveBehind = new ImageView(this);
        Drawable[] drawables = icon.getCompoundDrawables();
        leaveBehind.setImageDrawable(drawables[1]);
        // Takes the icon's width, or wraps the content when the icon has not been laid out yet.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(icon.getWidth() > 0 ? icon.getWidth()
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] location = new int[2];
        icon.getLocationInWindow(location);
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        mFolderIconImageView = leaveBehind;
        mDragLayer.addView(leaveBehind, lp);
        layout.setFolderLeaveBehindCell(info.cellX, info.cellY);
        icon.setVisibility(View.INVISIBLE);

        // Added after the leave-behind image, so the folder is drawn above it.
        mDragLayer.addView(folder);
        mOpenFolder = folder;
        mOpenFolderIcon = icon;
    }

    void closeFolder() {
        if (mOpenFolder == null) {
            return;
        }
        // The folder is removed at once. The leave-behind then fades out over 150 ms, and
        // FolderLeaveBehindListener gets the folder's layout and icon.
        mDragLayer.removeView(mOpenFolder);
        mOpenFolder = null;
        FolderIcon icon = mOpenFolderIcon;
        mOpenFolderIcon = null;
        ObjectAnimator fade = ObjectAnimator.ofFloat(mFolderIconImageView, "alpha", 1f, 0f);
        fade.setDuration(150);
        fade.addListener(new FolderLeaveBehindListener(this, layoutOf(icon.getFolderInfo()), icon));
        fade.start();
    }

    /** The open folder's view, or null. */
    View getOpenFolder() {
        return mOpenFolder;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page is kept in a field, not in the bundle, so the next applyModeAndLoad in this
        // instance reads it.
        mCurrentScreen = mWorkspace.getCurrentPage();
    }
}
