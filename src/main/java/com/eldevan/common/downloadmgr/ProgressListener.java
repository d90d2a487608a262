/*
 * Callback that receives a download's state code and percentage progress.
 */
package com.eldevan.common.downloadmgr;

public interface ProgressListener {
	public void onProgress(int state, int progress);
}
