/*
 * Switches the given EditText between visible and hidden input when the clicked view, which must
 * be a CheckBox, is toggled. Input type 1 is TYPE_CLASS_TEXT, and 129 adds
 * TYPE_TEXT_VARIATION_PASSWORD (128).
 */
package com.eldevan.glauncher.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class GprsPasswordVisibilityListener
        implements View.OnClickListener {
    final SettingGprsMain owner;
    private final EditText input;

    GprsPasswordVisibilityListener(SettingGprsMain settingGprsMain,
                                   EditText paramEditText) {
        this.owner = settingGprsMain;
        this.input = paramEditText;
    }

    public void onClick(View paramView) {
        if (((CheckBox) paramView).isChecked()) {
            this.input.setInputType(1);
        } else {
            this.input.setInputType(129);
        }
    }
}
