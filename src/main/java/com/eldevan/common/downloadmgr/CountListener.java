/*
 * Callback that receives the number of selected rows each time the adapter's selection changes.
 */
package com.eldevan.common.downloadmgr;

public interface CountListener {
	void onCountChanged(int count);
}
