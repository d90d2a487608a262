/*
 * Listener for one update check. When an update is reported, it copies the checker's update info
 * into a new AppInfo and queues it on the owning service's download manager. Failed and up-to-date
 * results do nothing.
 */
package com.eldevan.glauncher.service;

import com.eldevan.common.downloadmgr.AppInfo;
import com.eldevan.common.downloadmgr.ApkUpdateInfo;
import com.eldevan.common.network.UpdateChecker;
import com.eldevan.common.network.UpdateListener;

class DownloadCallback implements UpdateListener {
    final AutoDownloadService service;
    private final UpdateChecker request;
    private final String url;

    DownloadCallback(AutoDownloadService service, UpdateChecker checker, String packageName) {
        this.service = service;
        this.request = checker;
        // The constructor stores its packageName argument in url, and url later becomes
        // appInfo.packageName.
        url = packageName;
    }

    @Override
    public void onCheckFailed() {
    }

    @Override
    public void onUpToDate() {
    }

    @Override
    public void onUpdateAvailable() {
        AppInfo appInfo = new AppInfo();
        ApkUpdateInfo updateInfo = this.request.getUpdateInfo();
        // A null update info means nothing is queued, even though the checker reported an update.
        if (updateInfo != null) {
            appInfo.packageName = this.url;
            appInfo.name = updateInfo.displayName;
            appInfo.size = updateInfo.size;
            appInfo.iconUrl = updateInfo.iconUrl;
            appInfo.downloadUrl = updateInfo.downloadUrl;
            appInfo.priority = 0;
            this.service.downloadManager.addTask(appInfo, null);
        }
    }
}
