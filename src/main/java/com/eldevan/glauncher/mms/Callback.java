/*
 * Single-method hook an object can call to signal that it is ready.
 */
package com.eldevan.glauncher.mms;

public interface Callback {
	void onReady();
}
