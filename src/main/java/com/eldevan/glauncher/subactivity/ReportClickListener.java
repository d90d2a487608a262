/*
 * Click handler that first reports event "6022" with code 3 through EventReporter and then toggles
 * mobile data in MyControlCenter.
 */
package com.eldevan.glauncher.subactivity;

import android.view.View;

import com.eldevan.glauncher.EventReporter;

class ReportClickListener implements android.view.View.OnClickListener {

    final MyControlCenter activity;

    ReportClickListener(MyControlCenter myControlCenter)
    {
        super();
        activity = myControlCenter;
    }

    @Override
    public void onClick(View view)
    {
	    EventReporter.report(activity, 3, "6022");
	    activity.toggleMobileData();
    }
}
