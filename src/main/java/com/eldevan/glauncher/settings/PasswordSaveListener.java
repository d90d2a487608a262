/*
 * Click handler that checks the PIN typed twice in the activity's two inputs. If both are valid,
 * it stores the PIN through SettingsPrefs, sets hidden to true and finishes the activity.
 * Otherwise it shows a toast and the activity stays open.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class PasswordSaveListener implements View.OnClickListener {
    final PwdSetMain activity;

    PasswordSaveListener(PwdSetMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordInput.getText().toString();
        String confirm = activity.confirmInput.getText().toString();
        // Accepted lengths are 1 to 12 characters, so an empty entry or a 13-character one shows
        // invalid_pin before the inputs are compared.
        if (password == null || password
                .length() < 1 || password.length() > 12) {
            ToastUtil.showToast(activity, activity.getString(R.string.invalid_pin));
        } else if (password == null || !password.equals(confirm)) {
            ToastUtil.showToast(activity, activity.getString(R.string.invalid_two_pin));
        } else {
            SettingsPrefs.getInstance(activity).setPassword(confirm);
            SettingsPrefs.getInstance(activity).setHidden(true);
            activity.finish();
        }

    }
}
