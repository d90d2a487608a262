/*
 * Handles the SMS button on the contact detail screen. With zero or one number, it opens
 * MessageCompose with the display name and the first number. With several, it asks the activity
 * for the number menu in mode 1, which sends the chosen number the same way.
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;

/**
 * 发送短信监听器
 */
class SmsClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    SmsClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes") @Override public void onClick(View arg0) {
        if (activity.phoneNumbers.size() <= 1) {
            Intent intent = new Intent();
            intent.setClass(activity, MessageCompose.class);
            intent.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, activity.displayName);
            intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, (String) activity.phoneNumbers.get(0));
            activity.startActivity(intent);
        } else {
            activity.showPhoneMenu(1);
        }
    }
}
