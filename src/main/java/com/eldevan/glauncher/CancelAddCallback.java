/*
 * Cancel listener that reports the outcome by echoing the stored results array through the
 * launcher with status "0".
 */
package com.eldevan.glauncher;

import com.eldevan.common.widget.UpdateCancelListener;

class CancelAddCallback implements UpdateCancelListener {
    final Launcher launcher;
    private final String[] results;
    
    
    CancelAddCallback(Launcher launcher, String[] results) {
        this.launcher = launcher;
        this.results = results;
    }
    @Override
    public void onCancelled() {
        launcher.echoResult(results, "0");
    }
}
