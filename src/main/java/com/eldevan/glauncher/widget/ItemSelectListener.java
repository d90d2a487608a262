package com.eldevan.glauncher.widget;

import android.view.View;

/**
 * Callback for a selected view with its id and a count.
 */
public interface ItemSelectListener
{
	public void onItemSelected(View view, long id, int count);
}
