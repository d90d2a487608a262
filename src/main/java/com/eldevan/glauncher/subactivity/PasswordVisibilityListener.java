/*
 * Click handler for a CheckBox that switches whether the given EditText shows its text: checked
 * sets plain text input, and unchecked adds the password variation so the characters are masked.
 */
package com.eldevan.glauncher.subactivity;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class PasswordVisibilityListener implements View.OnClickListener {
	
    final MyControlCenter activity;
    private final EditText input;
	
    PasswordVisibilityListener(MyControlCenter myControlCenter,EditText input)
    {
        super();
        activity = myControlCenter;
        this.input = input;
    }
    
    @Override
    public void onClick(View view)
    {
            // The clicked view must be a CheckBox; its checked state has already flipped when
            // onClick runs, so isChecked gives the new state.
            boolean isChecked = ((CheckBox) view).isChecked();
            if (isChecked) {
                input.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
    }

}
