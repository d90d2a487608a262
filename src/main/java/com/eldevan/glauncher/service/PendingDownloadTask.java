/*
 * Runnable that walks a list of package names and asks the owning service to start a download for
 * each one AppManager reports as not installed. Installed packages are skipped. A name listed
 * twice is checked twice.
 */
package com.eldevan.glauncher.service;

import com.eldevan.glauncher.appmanager.AppManager;

import java.util.ArrayList;
import java.util.Iterator;

class PendingDownloadTask implements Runnable {
    final AutoDownloadService service;
    private final ArrayList items;

    PendingDownloadTask(AutoDownloadService service, ArrayList list) {
        this.service = service;
        items = list;
    }

    @Override
    public void run() {
        Iterator iterator = items.iterator();
        while (true) {
            if (!iterator.hasNext())
                return;
            // List elements must be Strings. Any other element throws ClassCastException and ends
            // the run early.
            String str = (String) iterator.next();
            if (!AppManager.getInstance(this.service).isPackageInstalled(str))
                this.service.startDownload(str);
        }
    }
}
