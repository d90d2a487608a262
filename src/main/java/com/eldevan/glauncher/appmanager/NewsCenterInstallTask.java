/*
 * Runnable that, when run, asks the shared DownloadManager instance for the owner's context to
 * install the file named "NewsCenter.apk".
 */
package com.eldevan.glauncher.appmanager;

import com.eldevan.common.widget.DownloadManager;

class NewsCenterInstallTask implements Runnable {
    final AppManager owner;

    NewsCenterInstallTask(AppManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadManager.getInstance(this.owner.context).installApk("NewsCenter.apk");
    }
}
