/*
 * Receives UpdateHandler's download finished and failed messages on the main thread.
 */
package com.eldevan.common.network;

public interface DownloadListener {

    public void onDownloadFinished();

    public void onDownloadFailed();
}
