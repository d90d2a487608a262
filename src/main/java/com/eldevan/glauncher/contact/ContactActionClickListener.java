/*
 * Runs the action picked from the activity's multi-number menu. The tapped row position picks a
 * number from the activity's phoneNumbers. actionType, fixed at construction, decides whether to
 * dial that number, open the SMS composer for it or open the location screen for it. The call, SMS
 * and location listeners call showPhoneMenu with 0, 1 and 2, which match the cases below.
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.help.Location;
import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.device.DeviceStateChecker;

/**
 * 联系人多号码选择监听器
 */
class ContactActionClickListener implements AdapterView.OnItemClickListener {

    final ContactDetailActivity activity;

    /**
     * 0 is call, 1 is SMS and 2 is location; any other value only closes the menu.
     */
    private final int actionType;

    /**
     * @param activity the outer class
     * @param actionType 操作类型
     */
    ContactActionClickListener(ContactDetailActivity activity, final int actionType) {
        super();
        this.activity = activity;
        this.actionType = actionType;
    }

    @SuppressWarnings({
            "rawtypes", "deprecation"
    })
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as an index into phoneNumbers, so the menu rows must
        // be in the same order as that list.
        String tmpPhone = (String) activity.phoneNumbers.get(position);
        switch (actionType) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tmpPhone));
                activity.startActivity(intent);
                break;
            case 1:
                Intent startSms = new Intent();
                startSms.setClass(activity, MessageCompose.class);
                startSms.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, activity.displayName);
                startSms.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, tmpPhone);
                activity.startActivity(startSms);
                break;
            case 2:
                // Location first needs the device check to pass; if it fails, a toast is shown and
                // nothing is launched.
                if (DeviceStateChecker.isAvailable(activity)) {
                    Intent location = new Intent();
                    location.setClass(activity, Location.class);
                    location.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, activity.displayName);
                    location.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, tmpPhone);
                    // CLEAR_TOP clears any activities above an existing Location instance in the
                    // task rather than stacking another one.
                    location.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(location);
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.smartcare_imei_invalidate));
                }
                break;
            default:
                break;
        }
        // Reached after every case, including a failed device check or an unknown type, so the
        // menu always closes once a row is tapped.
        activity.phoneMenu.dismiss();
    }
}
