/*
 * Click handler that opens the WLANHelper activity through an explicit intent, using
 * MyControlCenter as the context; the clicked view is ignored.
 */
package com.eldevan.glauncher.subactivity;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.settings.WLANHelper;

class WlanClickListener implements android.view.View.OnClickListener {

    final MyControlCenter activity;

    WlanClickListener(MyControlCenter myControlCenter)
    {
        super();
        activity = myControlCenter;
    }

    @Override
    public void onClick(View view)
    {
	    Intent intent = new Intent();
	    intent.setClass(activity, WLANHelper.class);
	    activity.startActivity(intent);
    }
}
