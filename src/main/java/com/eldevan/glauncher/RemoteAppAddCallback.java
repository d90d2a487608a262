/*
 * Confirm callback for adding a remote app. It records the intent's component class name as the
 * first result, asks the launcher to place the app at the given cell and page, posts a switch to
 * the page the launcher reports, echoes the results with status "2", and shows a success toast.
 */
package com.eldevan.glauncher;

import android.content.Intent;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;

class RemoteAppAddCallback implements ConfirmCallback {
    final Launcher launcher;
    private final String[] results;
    private final Intent intent;
    private final int[] cellXY;
    private final int page;
    RemoteAppAddCallback(Launcher launcher, String[] results, Intent intent,
            int[] cellXY, int page) {
        this.launcher = launcher;
        this.results = results;
        this.intent = intent;
        this.cellXY = cellXY;
        this.page = page;
    }

    @Override
    public void onConfirm() {
        // The intent must name an explicit component. A null component would throw here before
        // anything is added.
        results[0] = intent.getComponent().getClassName();
        int addToPage = launcher.addRemoteApp(cellXY, results,
                page);
        // The page switch is posted to the launcher's handler, so it runs after this callback
        // returns, while the echo and toast happen right away.
        launcher.mHandler.post(new RemoteAppPageSwitcher(this, addToPage));
        launcher.echoResult(results, "2");
        ToastUtil.showToast(launcher, launcher
                .getString(R.string.apps_addSuc));
    }
}
