/*
 * Watches the compose screen's recipient input and, after each edit, schedules message 1 carrying
 * the field's current text on the compose UI handler.
 */
package com.eldevan.glauncher.mms;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class ComposeTextWatcher implements TextWatcher {
    final MessageCompose compose;

    ComposeTextWatcher(MessageCompose c) {
        compose = c;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d(compose.tag, "handle TextWatcher-->in");
        String textContent = compose.recipientInput.getText().toString();
        // Removing any pending message 1 first debounces typing: only the latest text is posted,
        // 100 ms after the last edit, so rapid keystrokes collapse into one update.
        if (compose.uiHandler.hasMessages(1)) {
            compose.uiHandler.removeMessages(1);
        }
        Message textHandler = compose.uiHandler.obtainMessage(1, textContent);
        compose.uiHandler.sendMessageDelayed(textHandler, 100);
    }
}
