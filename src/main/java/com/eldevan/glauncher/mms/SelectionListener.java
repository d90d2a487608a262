/*
 * Callback fired whenever a row's selection state toggles.
 */
package com.eldevan.glauncher.mms;

public abstract interface SelectionListener {
	public abstract void onSelectionChanged();
}
