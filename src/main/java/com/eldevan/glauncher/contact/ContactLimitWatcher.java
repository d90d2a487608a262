/*
 * Caps the length of the contact editor's inputs as the user types: 15 characters for the name
 * field and 20 for each of the two phone fields.
 */
package com.eldevan.glauncher.contact;

import android.text.Editable;
import android.text.TextWatcher;

class ContactLimitWatcher implements TextWatcher {

    final ContactCreateActivity activity;

    /**
     * Set at construction: true watches only the name, false checks both phone inputs whichever
     * one changed.
     */
    boolean isNameField;

    public ContactLimitWatcher(ContactCreateActivity activity, boolean isNameField) {
        this.isNameField = false;
        this.activity = activity;
        this.isNameField = isNameField;
    }

    @Override public void afterTextChanged(Editable s) {
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isNameField) {
            if (activity.nameInput.length() > 15) {
                // Example: an 18-character name is cut to its first 15. setText fires this watcher
                // again, but the length is then 15, so no further change happens.
                activity.nameInput.setText(activity.nameInput.getText().toString().substring(0, 15));
            }
        } else {
            if (activity.phoneInput.length() > 20) {
                activity.phoneInput.setText(activity.phoneInput.getText().toString().substring(0, 20));
            }
            if (activity.phone2Input.length() > 20) {
                activity.phone2Input.setText(activity.phone2Input.getText().toString().substring(0, 20));
            }
        }
    }
}
