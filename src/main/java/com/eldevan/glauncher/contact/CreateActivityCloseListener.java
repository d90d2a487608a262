/*
 * Closes the contact create screen after hiding the soft keyboard from each input field's window,
 * so the keyboard does not stay up once the activity finishes.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.FinishCallback;

class CreateActivityCloseListener implements FinishCallback {
    final ContactCreateActivity activity;
    
    CreateActivityCloseListener(ContactCreateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClose() {
        activity.inputMethodManager.hideSoftInputFromWindow(
                activity.nameInput.getWindowToken(), 0);
        activity.inputMethodManager.hideSoftInputFromWindow(
                activity.phoneInput.getWindowToken(), 0);

        activity.finish();

    }
}
