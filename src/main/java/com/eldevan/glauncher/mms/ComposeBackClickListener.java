/*
 * Closes the compose screen on click by hiding the soft keyboard from the recipient and body
 * inputs, then finishing the MessageCompose it holds.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ComposeBackClickListener implements View.OnClickListener {
    final MessageCompose compose;

    ComposeBackClickListener(MessageCompose compose) {
        this.compose = compose;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) compose.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard that the user opened explicitly on screen.
        imm.hideSoftInputFromWindow(compose.recipientInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(compose.bodyInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        compose.finish();
    }
}
