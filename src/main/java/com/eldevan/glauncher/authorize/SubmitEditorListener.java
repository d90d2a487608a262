package com.eldevan.glauncher.authorize;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key on the code field submits the code as the submit button does.
 */
class SubmitEditorListener implements TextView.OnEditorActionListener {
    final AuthorizeInput input;

    SubmitEditorListener(AuthorizeInput input) {
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Every action id, and a null key event, submit alike. Returning true consumes the action.
        new SubmitClickListener(this.input).onClick(view);
        return true;
    }
}
