/*
 * Submit handler for AuthorizeInput. It hides the keyboard, then starts an AuthorizeTask thread
 * with the typed code if DeviceStateChecker reports the device ready; otherwise it shows a toast.
 */
package com.eldevan.glauncher.authorize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.device.DeviceStateChecker;

class SubmitClickListener implements View.OnClickListener {
    final AuthorizeInput input;

    SubmitClickListener(AuthorizeInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View paramView) {
        try {
            InputMethodManager imm = (InputMethodManager) this.input.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus may return null; the catch lets submission go on when the keyboard
            // cannot be hidden.
            imm.hideSoftInputFromWindow(this.input.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
        if (!DeviceStateChecker.isReady(this.input)) {
            ToastUtil.showToast(this.input, this.input.getString(R.string.device_usable_text));
        } else {
            String code = this.input.codeInput.getText().toString();
            // An empty code is ignored without feedback; each tap with a code starts a new thread,
            // so repeated taps can send several verifications.
            if ((code != null) && (code.length() != 0)) {
                new Thread(new AuthorizeTask(this, code)).start();
            }
        }
    }
}
