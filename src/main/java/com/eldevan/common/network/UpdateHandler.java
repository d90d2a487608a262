/*
 * Dispatches UpdateChecker messages on the main thread. Codes 10, 11 and 12 are check results for
 * UpdateListener. 100 refreshes the progress widgets, 101 dismisses the dialog and reports a
 * finished download, and 102 reports a failed one.
 */
package com.eldevan.common.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class UpdateHandler extends Handler {

    final UpdateChecker owner;

    UpdateHandler(UpdateChecker owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 101:
            Log.i("UpdateManager", "******download_finish--下载完成*******");
            // progressDialog must be non-null here; only the listener calls are null-checked.
            owner.progressDialog.dismiss();
            if (owner.downloadListener != null) {
                owner.downloadListener.onDownloadFinished();
            }
            break;
        case 102:
            if (owner.downloadListener != null) {
                owner.downloadListener.onDownloadFailed();
            }
            break;
        case 100:
            // Shows downloadProgress as last written, e.g. 42 sets the bar to 42 and the text to
            // "42%".
            owner.progressBar.setProgress(owner.downloadProgress);
            owner.progressText.setText(owner.downloadProgress + "%");
            break;
        case 11:
            Log.e("UpdateManager", "***FLAG_NEED_UPDATE");
            if(owner.listener != null){
                owner.listener.onUpdateAvailable();
            }
            break;
        case 12:
            if(owner.listener != null){
                owner.listener.onUpToDate();
            }
            break;
        case  10:
            if(owner.listener != null){
                owner.listener.onCheckFailed();
            }
            break;
        default:
            break;
        }
    }
}
