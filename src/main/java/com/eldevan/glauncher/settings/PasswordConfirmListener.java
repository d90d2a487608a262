/*
 * Checks the password typed into a dialog against the one stored in SettingsPrefs. The dialog is
 * closed first, whatever the outcome. An exact, case-sensitive match opens the owner's disconnect
 * dialog. Any other input shows the password-failure toast.
 */
package com.eldevan.glauncher.settings;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class PasswordConfirmListener
        implements View.OnClickListener {
    final SettingGprsMain owner;
    private final AlertDialog dialog;
    private final EditText input;

    PasswordConfirmListener(SettingGprsMain settingGprsMain,
                            AlertDialog paramAlertDialog,
                            EditText paramEditText) {
        this.owner = settingGprsMain;
        this.dialog = paramAlertDialog;
        this.input = paramEditText;
    }

    public void onClick(View paramView) {
        this.dialog.cancel();
        this.dialog.dismiss();
        String str = this.input.getText().toString();
        if ((str != null)
                && (str.equals(SettingsPrefs.getInstance(owner).getPassword()))) {
            this.owner.showDisconnectDialog();
        } else {
            ToastUtil.showToast(this.owner, this.owner.getString(R.string.more_password_fail));
        }
    }
}
