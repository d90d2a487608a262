/*
 * Keeps the home screen's items in static maps and lists shared by every model instance and
 * guarded by bgLock, and sends database loads and writes to one worker thread, where they run one
 * at a time in posting order. startLoader replaces any running Loader with a new one on that
 * thread, and flushWorkerThread blocks its caller until earlier posts have run. The add, update
 * and delete methods turn items into ContentValues with toValues and post a task for each write,
 * while itemFromCursor turns favorites rows back into items. New ids come from a synchronized
 * counter that updateMaxId can raise.
 */
package com.eldevan.glauncher;

import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.eldevan.glauncher.database.FavoritesUris;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.model.CustomiseViewInfo;
import com.eldevan.glauncher.model.FolderInfo;
import com.eldevan.glauncher.model.ItemInfo;
import com.eldevan.glauncher.model.ShortcutInfo;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The home screen's items in memory (loaded from the favorites table by the Loader on the worker
 * thread) and the writes back to the table. Binding goes to the LauncherCallbacks on the main
 * thread.
 */
public class LauncherModel {

    static final String TAG = "Launcher.Model";

    /**
     * The delete task and validateItemInfo hold this lock while touching the four collections
     * below.
     */
    static final Object bgLock = new Object();
    static final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<Long, ItemInfo>();
    static final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
    static final ArrayList<ItemInfo> workspaceItems = new ArrayList<ItemInfo>();
    static final ArrayList<CustomiseViewInfo> customizeViews = new ArrayList<CustomiseViewInfo>();

    /**
     * One thread runs every posted task in order, so an add posted before an update of the same
     * item reaches the provider first.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        // Static initializers run in textual order, so the thread is started before sWorker asks
        // it for its looper.
        sWorkerThread.start();
    }
    static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    /**
     * Starts at -1 so that, with no id seen yet, the first generateNewId returns 0.
     */
    private static long sMaxId = -1;

    final LauncherApplication app;
    /**
     * Main-thread handler, for work that must reach the callbacks on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the model does not keep the callbacks object alive.
     */
    WeakReference<LauncherCallbacks> callbacks;
    /**
     * flushWorkerThread sets this to true, and its wait loop ends only once something clears it.
     */
    volatile boolean flushPending;
    private Loader loader;

    LauncherModel(LauncherApplication app) {
        this.app = app;
    }

    void initialize(LauncherCallbacks cb) {
        // Stopping the old loader under the model's lock means no load bound for the old callbacks
        // runs on after the swap.
        synchronized (this) {
            stopLoader();
            callbacks = new WeakReference<LauncherCallbacks>(cb);
        }
    }

    /** Loads the favorites of the current mode on the worker thread and binds them. */
    void startLoader() {
        synchronized (this) {
            stopLoader();
            // Each start makes a fresh Loader, after telling the previous one to stop.
            loader = new Loader(this, app);
            sWorker.post(loader);
        }
    }

    void stopLoader() {
        // Copied to a local so the null check and the call see the same loader.
        Loader old = loader;
        if (old != null) {
            old.stopLocked();
        }
    }

    /** Blocks until the worker thread has run everything posted so far (a running load ends its wait). */
    void flushWorkerThread() {
        // Set before the waiter is posted, so the loop below cannot miss a clear that comes early.
        flushPending = true;
        LoaderNotifyTask waiter = new LoaderNotifyTask(this);
        // Holding the waiter's monitor before posting it means the worker cannot enter it until
        // wait() releases it.
        synchronized (waiter) {
            sWorker.post(waiter);
            Loader current = loader;
            if (current != null) {
                synchronized (current) {
                    // Wakes a loader waiting on its own monitor, so a running load does not keep
                    // the waiter queued behind it.
                    current.notify();
                }
            }
            // Looping on the flag covers spurious wakeups and interrupts, which are swallowed and
            // waited out.
            while (flushPending) {
                try {
                    waiter.wait();
                } catch (InterruptedException e) {
                    // wait again
                }
            }
        }
    }

    /** Package added (op 1) or removed (op 3): tells the callbacks through PackageChangeTask. */
    void onPackageChanged(int op, String packageName) {
        sWorker.post(new PackageChangeTask(this, op, new String[] { packageName }));
    }

    /**
     * Synchronized on the class, so concurrent callers get distinct ids: with sMaxId at 41, one
     * gets 42 and the next 43.
     */
    static synchronized long generateNewId() {
        sMaxId += 1;
        return sMaxId;
    }

    /**
     * Only raises the counter: updateMaxId(30) with sMaxId at 42 leaves it at 42.
     */
    static synchronized void updateMaxId(long id) {
        if (id > sMaxId) {
            sMaxId = id;
        }
    }

    /** Inserts the item at the cell and records it in the model (AddItemTask, on the worker thread). */
    static void addItemToDatabase(Context context, ItemInfo item, long container, long screen,
            int cellX, int cellY, boolean notify) {
        // Fields are set on the item first so that the values built below match its new place.
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        // Only items not yet saved get a new id; an existing id is kept.
        if (item.id == ItemInfo.NO_ID) {
            item.id = generateNewId();
        }
        ContentValues values = toValues(context, item);
        // Puts the model's id in the row, since toValues leaves _id out.
        values.put("_id", item.id);
        sWorker.post(new AddItemTask(item, screen, cellX, cellY, item.spanX,
                context.getContentResolver(), notify, values));
    }

    /** Writes the item's row again (ItemUpdateTask, on the worker thread). */
    static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = toValues(context, item);
        // Addresses the item's own row by id, in the same form that deleteItemFromDatabase uses.
        Uri uri = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + FavoritesUris.TABLE
                + "/" + item.id + "?notify=false");
        // The stack is captured now, on the calling thread; checkItemInfo sets a trace like this
        // as the stack of its exception.
        sWorker.post(new ItemUpdateTask(context.getContentResolver(), uri, values, item.id, item,
                new Throwable().getStackTrace()));
    }

    static void deleteItemFromDatabase(Context context, final ItemInfo item) {
        final ContentResolver resolver = context.getContentResolver();
        final Uri uri = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + FavoritesUris.TABLE
                + "/" + item.id + "?notify=false");
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                // The row goes first, then the item leaves every collection; removing an absent
                // key or element changes nothing, so the item's type does not matter.
                resolver.delete(uri, null, null);
                synchronized (bgLock) {
                    itemsIdMap.remove(item.id);
                    workspaceItems.remove(item);
                    folders.remove(item.id);
                    customizeViews.remove(item);
                }
            }
        });
    }

    /**
     * The mode is read at write time, so an item written after a mode switch is tagged with the
     * new mode.
     */
    static ContentValues toValues(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put(LauncherProvider.FAVORITE_ITEM_TYPE, item.itemType);
        values.put(LauncherProvider.FAVORITE_CONTAINER, item.container);
        values.put(LauncherProvider.FAVORITE_SCREEN, item.screen);
        values.put(LauncherProvider.FAVORITE_CELL_X, item.cellX);
        values.put(LauncherProvider.FAVORITE_CELL_Y, item.cellY);
        values.put(LauncherProvider.FAVORITE_SPAN_X, item.spanX);
        values.put(LauncherProvider.FAVORITE_SPAN_Y, item.spanY);
        // Titles are stored as plain strings, or null when the item has none.
        values.put(LauncherProvider.FAVORITE_TITLE, item.title == null ? null : item.title.toString());
        values.put(LauncherProvider.FAVORITE_MODE,
                ModeManager.getInstance(context).getCurrentModeConfig().getModeId());
        if (item instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) item;
            // Written with flags 0, matching Intent.parseUri(uri, 0) in itemFromCursor.
            values.put(LauncherProvider.FAVORITE_INTENT, info.intent == null ? null : info.intent.toUri(0));
            values.put(LauncherProvider.FAVORITE_THEME_KEY, info.themeKey);
        } else if (item instanceof FolderInfo) {
            values.put(LauncherProvider.FAVORITE_THEME_KEY, ((FolderInfo) item).themeKey);
        } else if (item instanceof CustomiseViewInfo) {
            values.put(LauncherProvider.FAVORITE_THEME_KEY, ((CustomiseViewInfo) item).themeKey);
        }
        return values;
    }

    /** Builds the item of one favorites row (columns of LauncherProvider.FAVORITE_COLUMNS). */
    static ItemInfo itemFromCursor(Cursor c) {
        // The item type picks the class: 0 and 1 shortcuts, 2 to 4 custom views, 6 folders.
        int itemType = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_ITEM_TYPE));
        int themeKey = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_THEME_KEY));
        ItemInfo item;
        switch (itemType) {
            case 0:
            case 1: {
                ShortcutInfo info = new ShortcutInfo();
                String uri = c.getString(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_INTENT));
                if (uri != null) {
                    try {
                        info.intent = Intent.parseUri(uri, 0);
                    } catch (URISyntaxException e) {
                        // A bad intent is logged and the shortcut is still built, with a null
                        // intent.
                        Log.w(TAG, "bad intent " + uri);
                    }
                }
                info.themeKey = themeKey;
                // Shortcuts read from a row get the same key for theme and background.
                info.backgroundKey = themeKey;
                item = info;
                break;
            }
            case 2:
            case 3:
            case 4: {
                CustomiseViewInfo info = new CustomiseViewInfo(itemType);
                info.themeKey = themeKey;
                item = info;
                break;
            }
            case 6: {
                FolderInfo info = new FolderInfo();
                info.themeKey = themeKey;
                item = info;
                break;
            }
            default:
                // Any other type, such as 5, yields null, so callers must check for it.
                return null;
        }
        item.itemType = itemType;
        item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        item.container = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_CONTAINER));
        item.screen = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_SCREEN));
        item.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_CELL_X));
        item.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_CELL_Y));
        // Spans are clamped to at least 1: a stored 0 reads back as 1.
        item.spanX = Math.max(1, c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_SPAN_X)));
        item.spanY = Math.max(1, c.getInt(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_SPAN_Y)));
        item.title = c.getString(c.getColumnIndexOrThrow(LauncherProvider.FAVORITE_TITLE));
        return item;
    }

    /**
     * Fails when another object is recorded under the same id with a different place: the model
     * and the views would no longer agree.
     */
    static void checkItemInfo(long itemId, ItemInfo item, StackTraceElement[] stackTrace) {
        // Reads itemsIdMap without locking; validateItemInfo holds bgLock around this call.
        ItemInfo modelItem = itemsIdMap.get(itemId);
        if (modelItem != null && item != modelItem) {
            // A distinct object with the same container, screen, cell and type is accepted as a
            // match.
            if (modelItem.container == item.container && modelItem.screen == item.screen
                    && modelItem.cellX == item.cellX && modelItem.cellY == item.cellY
                    && modelItem.itemType == item.itemType) {
                return;
            }
            RuntimeException e = new RuntimeException("item: " + item + " modelItem: " + modelItem
                    + " Error: ItemInfo passed to checkItemInfo doesn't match original");
            // With a null trace the exception keeps its own stack.
            if (stackTrace != null) {
                e.setStackTrace(stackTrace);
            }
            throw e;
        }
    }

    public static void validateItemInfo(ItemInfo item) {
        // Items without an id have no row and no model entry to compare against.
        if (item.id != ItemInfo.NO_ID) {
            synchronized (bgLock) {
                checkItemInfo(item.id, item, null);
            }
        }
    }

    static int getCellCountX() {
        // Column and row counts come from the current mode's config, via the static appContext.
        return ModeManager.getInstance(ModeManager.appContext).getCurrentModeConfig().getColumns();
    }

    static int getCellCountY() {
        return ModeManager.getInstance(ModeManager.appContext).getCurrentModeConfig().getRows();
    }

    /** The installed widgets and the activities that create shortcuts, by label. */
    static ArrayList<Object> getWidgetsAndShortcuts(LauncherApplication app) {
        PackageManager packageManager = app.getPackageManager();
        ArrayList<Object> widgetsAndShortcuts = new ArrayList<Object>();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        if (widgets != null) {
            // Widget providers and shortcut activities share one list of plain Objects.
            widgetsAndShortcuts.addAll(widgets.getInstalledProviders());
        }
        Intent shortcutsIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        widgetsAndShortcuts.addAll(packageManager.queryIntentActivities(shortcutsIntent, 0));
        // Both kinds are sorted together by the label that AppNameComparator gives them.
        Collections.sort(widgetsAndShortcuts, new AppNameComparator(packageManager));
        return widgetsAndShortcuts;
    }

    private static ArrayList<Long> itemIdsOfContact(Context context, long rawContactId) {
        ArrayList<Long> ids = new ArrayList<Long>();
        // Looks up the shortcut-contact table for every favorites item id linked to this raw
        // contact.
        Cursor c = context.getContentResolver().query(LauncherProvider.SHORTCUT_CONTACT_URI,
                new String[] { LauncherColumns.ITEM_ID }, LauncherColumns.CONTACT_ID + "=?",
                new String[] { String.valueOf(rawContactId) }, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                }
            } finally {
                c.close();
            }
        }
        return ids;
    }

    /** The contact shortcuts on the home screen (any mode) that call this raw contact. */
    public static ArrayList<ShortcutInfo> getShortcutsByContactId(Context context, long rawContactId) {
        ArrayList<ShortcutInfo> result = new ArrayList<ShortcutInfo>();
        // One favorites query per linked id; ids whose row is gone are skipped.
        for (long itemId : itemIdsOfContact(context, rawContactId)) {
            Cursor c = context.getContentResolver().query(FavoritesUris.CONTENT_URI_NO_NOTIFY, null,
                    "_id=?", new String[] { String.valueOf(itemId) }, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        ItemInfo item = itemFromCursor(c);
                        // Only shortcut rows are kept, each tagged with the contact id that was
                        // passed in.
                        if (item instanceof ShortcutInfo) {
                            ((ShortcutInfo) item).contactId = rawContactId;
                            result.add((ShortcutInfo) item);
                        }
                    }
                } finally {
                    c.close();
                }
            }
        }
        return result;
    }

    /** Whether the home screen of this mode already has a shortcut for the raw contact. */
    public static boolean hasContact(Context context, int mode, int rawContactId) {
        for (long itemId : itemIdsOfContact(context, rawContactId)) {
            // Filters the linked rows by the given mode as well.
            Cursor c = context.getContentResolver().query(FavoritesUris.CONTENT_URI_NO_NOTIFY,
                    new String[] { "_id" }, "_id=? AND " + LauncherProvider.FAVORITE_MODE + "=?",
                    new String[] { String.valueOf(itemId), String.valueOf(mode) }, null);
            if (c != null) {
                try {
                    // Returns at the first linked row found in this mode.
                    if (c.getCount() > 0) {
                        return true;
                    }
                } finally {
                    c.close();
                }
            }
        }
        // Also reached when the contact has no linked items.
        return false;
    }
}
