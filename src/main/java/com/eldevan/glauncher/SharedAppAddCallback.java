/*
 * Ready listener for adding a shared app. It sets the first result to MyRemoteSharedApp's simple
 * class name, has the launcher place the entry at the given cell and page, posts a switch to the
 * page it lands on, and echoes the results with status "1".
 */
package com.eldevan.glauncher;

import com.eldevan.common.widget.UpdateReadyListener;
import com.eldevan.glauncher.subactivity.MyRemoteSharedApp;

class SharedAppAddCallback implements UpdateReadyListener {
    final Launcher launcher;
    private final String[] results;
    private final int[] cellXY;
    private final int page;
    SharedAppAddCallback(Launcher launcher, String[] results, int[] cellXY,
            int pageJoin) {
        this.launcher = launcher;
        this.results = results;
        this.cellXY = cellXY;
        this.page = pageJoin;
    }
    
    @Override
    public void onReady() {
        // Unlike the remote-app path, the stored name here is a fixed class name rather than one
        // taken from an intent.
        results[0] = MyRemoteSharedApp.class.getSimpleName();
        int addToPage = launcher.addRemoteApp(cellXY, results,
                page);
        launcher.mHandler.post(new SharedAppPageSwitcher(this, addToPage));
        launcher.echoResult(results, "1");
    }
}
