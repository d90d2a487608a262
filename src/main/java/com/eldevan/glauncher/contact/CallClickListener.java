/*
 * Handles the call button on the contact detail screen. With one number it dials at once through
 * ACTION_CALL; with several it asks the activity for the number-choice menu in call mode (0).
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击拨打电话监听器
 */
class CallClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    CallClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void onClick(View arg0) {
        // Zero numbers also take this branch and read index 0, so at least one number is expected.
        if (activity.phoneNumbers.size() <= 1) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (String) activity.phoneNumbers.get(0)));
            activity.startActivity(intent);
        } else {
            activity.showPhoneMenu(0);
        }
    }
}
