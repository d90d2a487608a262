/*
 * Dismiss callback that reports cancellation by echoing the stored results array through the
 * launcher with status "0".
 */
package com.eldevan.glauncher;

import com.eldevan.common.widget.DismissCallback;

class RemoteAppCancelCallback implements DismissCallback {
    final Launcher launcher;
    private final String[] results;
    RemoteAppCancelCallback(Launcher launcher, String[] results) {
        this.launcher = launcher;
        this.results = results;
    }
    
    @Override
    public void onCancel() {
        launcher.echoResult(results, "0");
    }
}
