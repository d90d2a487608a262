/*
 * Click handler bound to one SettingsDualSim instance; each click only dismisses that activity's
 * chooserDialog and saves nothing.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class DualSimClickListener implements View.OnClickListener {

    final SettingsDualSim activity;
    
    DualSimClickListener(SettingsDualSim settingsdualsim)
    {
        activity = settingsdualsim;
    }

    public void onClick(View view)
    {
        activity.chooserDialog.dismiss();
    }
}
