/*
 * Click handler for a checkbox that switches both PIN inputs between plain text and masked
 * password input, keeping the two fields in the same state.
 */
package com.eldevan.glauncher.settings;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;

class PasswordVisibilityListener implements View.OnClickListener {
    final PwdSetMain activity;

    PasswordVisibilityListener(PwdSetMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view is cast to CheckBox, so this listener must be attached only to a CheckBox. A
        // checked box shows the entered characters as plain text.
        if (((CheckBox) v).isChecked()) {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

    }
}
