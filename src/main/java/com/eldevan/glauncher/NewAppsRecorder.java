/*
 * Background thread that adds an intent URI to a new-apps list kept in shared preferences, tied to
 * a page index. The intent is appended only when no page is recorded (-1) or the recorded page
 * equals this one. The recorded page is then set to this one either way.
 */
package com.eldevan.glauncher;

import android.content.Intent;
import android.content.SharedPreferences;

class NewAppsRecorder extends Thread {
    private final Intent intent;
    private final int pageIndex;
    private final SharedPreferences prefs;
    
    NewAppsRecorder(String name, SharedPreferences prefs, int pageIndex, Intent intent) {
        super(name);
        this.prefs = prefs;
        this.pageIndex = pageIndex;
        this.intent = intent;
    }
    
    public void run() {
        // Holding the shared lock makes the read, the list update and the commit one step for any
        // other code that synchronizes on the same lock.
        synchronized (InstallShortcutReceiver.sLock) {
            // When no page is stored, the default is this record's own page, so that first record
            // is always appended.
            int stopAt = prefs.getInt("apps.new.page", pageIndex);
            SharedPreferences.Editor editor = this.prefs.edit();
            // 仅在未记录页面或页面相同时追加到新应用列表
            if (stopAt == -1 || stopAt == this.pageIndex) {
                InstallShortcutReceiver.addToList(this.prefs, editor,
                        "apps.new.list", this.intent.toUri(0));
            }
            // Written even when nothing was appended. Example: with page 2 stored, a record for
            // page 3 is not added, but the stored page becomes 3.
            editor.putInt("apps.new.page", this.pageIndex);
            // commit writes synchronously, so the update is saved before the lock is released.
            editor.commit();
        }
    }
}
