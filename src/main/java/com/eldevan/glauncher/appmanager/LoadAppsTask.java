/*
 * Loads the launcher's apps into the adapter off the main thread. doInBackground fills both lists
 * and the selected set, and onPostExecute hides the empty view, sorts and clears the loading flag.
 * The lists are handed to the adapter inside the background step. publishProgress asks the main
 * thread to redraw before the selection lookup has finished.
 */
package com.eldevan.glauncher.appmanager;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class LoadAppsTask extends AsyncTask {
    final AppListAdapter adapter;
    @SuppressLint("NewApi")
    private boolean loading = false;

    LoadAppsTask(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    boolean isLoading() {
        return loading;
    }

    protected List<List<AppInfo>> loadAllApps(Object... params) {
        AppManager am = AppManager.getInstance(adapter.context);
        ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
        ArrayList<AppInfo> editApps = new ArrayList<AppInfo>();
        /* 生成新的对象，重新获取右侧显示的勾选状态 */
        adapter.selectedComponents = new ArrayList<ComponentName>();
        am.loadLauncherApps(allApps, editApps);
        adapter.allApps = allApps;
        adapter.editApps = editApps;
        publishProgress(1);
        String sortMode = "mode = " + adapter.sortMode;
        for (AppInfo rolesItem : adapter.allApps) {
            String packageName = rolesItem.component.getPackageName();
            String className = rolesItem.component.getClassName();
            // Trims the package prefix for the record key: package a.b with class a.b.Main gives
            // the key a.b/.Main under "mode = " plus the saved mode.
            if (className.contains(packageName)) {
                className = className.substring(packageName.length());
            }
            if (am.hasIntentRecord((packageName + "/" + className), sortMode)) {
                adapter.selectedComponents.add(rolesItem.component);
            }
        }
        // The results live in the adapter, so null is what reaches onPostExecute.
        return null;
    }

    protected void onAppsLoaded(List<List<AppInfo>> results) {
        adapter.listView.hideEmptyView();
        adapter.sortApps();
        loading = false;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadAllApps((Object[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onAppsLoaded((List) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        adapter.notifyDataSetChanged();
    }
}
