package com.eldevan.glauncher;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.util.Log;

import com.eldevan.glauncher.database.FavoritesUris;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.model.CustomiseViewInfo;
import com.eldevan.glauncher.model.FolderInfo;
import com.eldevan.glauncher.model.ItemInfo;
import com.eldevan.glauncher.model.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Loads the favorites of the current mode into LauncherModel (worker thread), then posts the bind
 * tasks in order: start, items (desktop and hotseat, by cell), folders, custom views, the current
 * page, finish. It then waits until the main thread has run them (LoaderSignalTask).
 */
class Loader implements Runnable {

    private static final int ITEMS_CHUNK = 6;

    final LauncherModel model;
    private final Context context;
    boolean binding;
    boolean loadStepFinished;
    private boolean stopped;

    Loader(LauncherModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    synchronized void stopLocked() {
        stopped = true;
        notify();
    }

    /** The callbacks, if they are still the model's current ones and this loader still runs. */
    LauncherCallbacks tryGetCallbacks(LauncherCallbacks oldCallbacks) {
        synchronized (model) {
            if (stopped || model.callbacks == null) {
                return null;
            }
            LauncherCallbacks callbacks = model.callbacks.get();
            if (callbacks != oldCallbacks || callbacks == null) {
                Log.w(LauncherModel.TAG, "no mCallbacks");
                return null;
            }
            return callbacks;
        }
    }

    @Override
    public void run() {
        loadWorkspace();
        if (stopped) {
            return;
        }
        bindWorkspace();
        waitForIdle();
    }

    void loadWorkspace() {
        int mode = ModeManager.getInstance(context).getCurrentModeConfig().getModeId();
        ArrayList<ItemInfo> loaded = new ArrayList<ItemInfo>();
        Cursor c = context.getContentResolver().query(FavoritesUris.CONTENT_URI_NO_NOTIFY, null,
                LauncherProvider.FAVORITE_MODE + "=?", new String[] { String.valueOf(mode) }, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    ItemInfo item = LauncherModel.itemFromCursor(c);
                    if (item != null) {
                        loaded.add(item);
                    }
                }
            } finally {
                c.close();
            }
        }
        LauncherModel.updateMaxId(maxId());
        synchronized (LauncherModel.bgLock) {
            LauncherModel.itemsIdMap.clear();
            LauncherModel.folders.clear();
            LauncherModel.workspaceItems.clear();
            LauncherModel.customizeViews.clear();
            for (ItemInfo item : loaded) {
                LauncherModel.itemsIdMap.put(item.id, item);
                if (item instanceof FolderInfo) {
                    LauncherModel.folders.put(item.id, (FolderInfo) item);
                }
            }
            for (ItemInfo item : loaded) {
                switch (item.itemType) {
                    case 0:
                    case 1:
                    case 6:
                        if (item.container == -100L || item.container == -101L) {
                            LauncherModel.workspaceItems.add(item);
                        } else {
                            FolderInfo folder = LauncherModel.folders.get(item.container);
                            if (folder != null && item instanceof ShortcutInfo) {
                                folder.add((ShortcutInfo) item);
                            }
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        LauncherModel.customizeViews.add((CustomiseViewInfo) item);
                        break;
                    default:
                        break;
                }
            }
            for (FolderInfo folder : LauncherModel.folders.values()) {
                Collections.sort(folder.contents, new CellPositionComparator2(this));
            }
        }
    }

    private long maxId() {
        long max = 0;
        Cursor c = context.getContentResolver().query(FavoritesUris.CONTENT_URI_NO_NOTIFY,
                new String[] { "MAX(_id)" }, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    max = c.getLong(0);
                }
            } finally {
                c.close();
            }
        }
        return max;
    }

    void bindWorkspace() {
        final long t = SystemClock.uptimeMillis();
        final LauncherCallbacks oldCallbacks = model.callbacks == null ? null : model.callbacks.get();
        if (oldCallbacks == null) {
            Log.w(LauncherModel.TAG, "LoaderTask running with no launcher");
            return;
        }
        final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        final ArrayList<CustomiseViewInfo> customViews = new ArrayList<CustomiseViewInfo>();
        final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
        synchronized (LauncherModel.bgLock) {
            items.addAll(LauncherModel.workspaceItems);
            customViews.addAll(LauncherModel.customizeViews);
            folders.putAll(LauncherModel.folders);
        }
        Collections.sort(items, new CellPositionComparator2(this));
        Collections.sort(customViews, new ContainerComparator(this));

        binding = true;
        model.handler.post(new StartBindingTask(this, oldCallbacks));
        for (int i = 0; i < items.size(); i += ITEMS_CHUNK) {
            int count = Math.min(ITEMS_CHUNK, items.size() - i);
            model.handler.post(new BindItemsTask2(this, oldCallbacks, items, i, count));
        }
        model.handler.post(new BindFoldersTask2(this, oldCallbacks, folders));
        for (CustomiseViewInfo info : customViews) {
            model.handler.post(new BindCustomizeViewTask2(this, oldCallbacks, info));
        }
        model.handler.post(new PageBoundTask(this, oldCallbacks, oldCallbacks.getCurrentWorkspaceScreen()));
        model.handler.post(new FinishBindingTask2(this, oldCallbacks, t));
    }

    /** Waits until the main thread ran the bind tasks, the loader stops or a flush is asked for. */
    private void waitForIdle() {
        synchronized (this) {
            loadStepFinished = false;
        }
        model.handler.post(new LoaderSignalTask(this));
        synchronized (this) {
            while (!stopped && !loadStepFinished && !model.flushPending) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // keep waiting
                }
            }
        }
    }
}
