/*
 * Handles a pick in the dual-SIM app chooser by saving the chosen entry, updating the summary
 * text, then closing the dialog.
 */
package com.eldevan.glauncher.settings;

import android.view.View;
import android.widget.AdapterView;

class DualSimItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsDualSim activity;
    
    DualSimItemClickListener(SettingsDualSim settingsdualsim)
    {
        activity = settingsdualsim;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // position indexes resolvedApps directly, so the chooser must list those items in the same
        // order.
        activity.saveSelectedApp(activity.selectedType, (SimItem)activity.resolvedApps.get(position));
        activity.setSummaryFor(activity.selectedType, ((SimItem)activity.resolvedApps.get(position)).label);
        activity.chooserDialog.dismiss();
    }
}
