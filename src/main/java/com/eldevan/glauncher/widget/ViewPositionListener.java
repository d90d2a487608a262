package com.eldevan.glauncher.widget;

import android.view.View;

/**
 * Callback reporting a view and the position it was given.
 */
public interface ViewPositionListener
{
	public void onViewPositioned(View view, int position);
	
}
