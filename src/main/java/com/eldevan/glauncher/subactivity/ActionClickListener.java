/*
 * Forwards a click on any view to the MyControlCenter given at construction by dismissing its
 * listDialog field; the clicked view is ignored.
 */
package com.eldevan.glauncher.subactivity;

import android.view.View;

/**
 * Closes the activity's list dialog.
 */
class ActionClickListener implements View.OnClickListener {

    final MyControlCenter activity;

    ActionClickListener(MyControlCenter myControlCenter)
    {
        super();
        activity = myControlCenter;
    }

    @Override
    public void onClick(View view)
    {
	    activity.listDialog.dismiss();
    }
}
