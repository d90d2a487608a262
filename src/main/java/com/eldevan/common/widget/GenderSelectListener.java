/*
 * Callback ConfirmDialog2 uses to report the index of a tapped row.
 */
package com.eldevan.common.widget;

public interface GenderSelectListener {
	public void onItemSelected(int index);
}
