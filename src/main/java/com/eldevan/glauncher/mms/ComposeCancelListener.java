/*
 * Finish callback for the compose screen: it hides the soft keyboard for both the recipient and
 * body inputs, then finishes the activity, as the back button does.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.eldevan.common.widget.FinishCallback;

class ComposeCancelListener implements FinishCallback {
    final MessageCompose compose;

    ComposeCancelListener(MessageCompose compose) {
        this.compose = compose;
    }

    @Override
    public void onClose()
 {
        InputMethodManager imm = (InputMethodManager) compose.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding through each input's window token covers whichever field has focus.
        imm.hideSoftInputFromWindow(compose.recipientInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(compose.bodyInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        compose.finish();
    }
}
