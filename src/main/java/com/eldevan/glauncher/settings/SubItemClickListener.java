/*
 * Forwards a click on the settings row to its checkbox through performClick, so tapping the row
 * acts like tapping the checkbox.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class SubItemClickListener implements View.OnClickListener {

    final SettingSubItemView itemView;

    SubItemClickListener(SettingSubItemView settingsubitemview)
    {
        itemView = settingsubitemview;
    }

    public void onClick(View view)
    {
        itemView.checkbox.performClick();
    }
}
