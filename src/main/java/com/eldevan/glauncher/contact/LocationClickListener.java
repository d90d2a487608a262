/*
 * Handles the location button on the contact detail screen. With zero or one number, it opens the
 * Location screen for the first number if DeviceStateChecker reports the device available, and
 * otherwise shows a toast. With several numbers, it opens the number menu in mode 2, whose handler
 * repeats the same check for the chosen number.
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.view.View;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.help.Location;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.device.DeviceStateChecker;

/**
 * 位置
 */
class LocationClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    LocationClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes") @Override public void onClick(View arg0) {
        if (activity.phoneNumbers.size() <= 1) {
            if (DeviceStateChecker.isAvailable(activity)) {
                Intent intent = new Intent();
                intent.setClass(activity, Location.class);
                intent.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, activity.displayName);
                intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, (String) activity.phoneNumbers.get(0));
                // CLEAR_TOP reuses an existing Location entry in the task by clearing whatever
                // sits above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.smartcare_imei_invalidate));
            }
        } else {
            activity.showPhoneMenu(2);
        }
    }
}
