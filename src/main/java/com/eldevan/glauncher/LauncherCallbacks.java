/*
 * Contract through which the model's posted tasks push loaded items, folders and package changes
 * into the launcher UI and query its state.
 */
package com.eldevan.glauncher;

import com.eldevan.glauncher.model.AppInfo;
import com.eldevan.glauncher.model.CustomiseViewInfo;
import com.eldevan.glauncher.model.FolderInfo;
import com.eldevan.glauncher.model.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public interface LauncherCallbacks {
    void bindAppsUpdated(ArrayList<AppInfo> apps);
    void bindCustomizeView(CustomiseViewInfo customiseViewInfo);
    /**
     * BindItemsTask2 passes end as start plus its count.
     */
    void bindItems(ArrayList<ItemInfo> shortcuts,
        int start, int end);
    void bindFolders(HashMap<Long,FolderInfo> folders);
    void bindPackagesUpdated(ArrayList<Object> widgetsAndShortcuts);
    boolean setLoadOnResume();
    int getCurrentWorkspaceScreen();
    void startBinding();
    /**
     * BindComponentsRemovedTask passes its permanent flag as matchPackageNamesOnly.
     */
    void bindComponentsRemoved(ArrayList<String> packageNames,
        ArrayList<AppInfo> appInfos, boolean matchPackageNamesOnly);
    void finishBindingItems();
    boolean isAllAppsVisible();
    boolean isAllAppsButtonRank(int rank);

    public void onPageBoundSynchronously(int page);
}
