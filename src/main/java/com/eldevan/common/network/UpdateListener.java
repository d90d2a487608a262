/*
 * Receives update check results from UpdateHandler on the main thread.
 */
package com.eldevan.common.network;

public interface UpdateListener {

    public void onUpToDate();
    
    public void onUpdateAvailable();
    
    public void onCheckFailed();
}
