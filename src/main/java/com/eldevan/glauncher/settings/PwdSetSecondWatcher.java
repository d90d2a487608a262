package com.eldevan.glauncher.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon while its field holds text, hides it when the field is empty.
 */
class PwdSetSecondWatcher implements TextWatcher {

    final PwdSetMain activity;

    PwdSetSecondWatcher(PwdSetMain activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires after each change, code-made ones too. An empty field sets the icon GONE, so
        // it leaves no gap.
        activity.clearConfirmView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
