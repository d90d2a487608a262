/*
 * Click handler for a password dialog: it closes the dialog, compares the typed text with the
 * password stored in SettingsPrefs, and then either opens MyControlCenter's alert dialog or shows
 * a password_error toast.
 */
package com.eldevan.glauncher.subactivity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.SettingsPrefs;

class PasswordCheckListener implements View.OnClickListener {
	
    final MyControlCenter activity;
    private final AlertDialog dialog;
    private final EditText input;
	
    PasswordCheckListener(MyControlCenter myControlCenter,AlertDialog dialog,EditText input)
    {
        super();
        activity = myControlCenter;
        this.dialog = dialog;
        this.input = input;
    }
    
    @Override
    public void onClick(View view)
    {
	dialog.cancel();
	dialog.dismiss();
	String text = input.getText().toString();
	// The comparison is exact and case-sensitive, and a stored null password never matches, since
	// equals(null) is false.
	if (text != null && 
	    text.equals(SettingsPrefs.getInstance(activity).getPassword())) {
	        activity.showAlertDialog();
	    } else {
	        ToastUtil.showToast(activity, activity.getString(R.string.password_error));
	    }
    }

}
