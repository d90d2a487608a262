/*
 * Handles taps in the contact detail screen's more menu, where the meaning of each row depends on
 * rawContactId. When it is -1, the four rows are call details, add to contacts, copy to clipboard
 * and send by SMS. Otherwise they are call details, edit, send by SMS and delete. Every branch
 * reads the activity's displayName and phoneNumbers. The contactInfo text fixed at construction is
 * what gets copied or sent.
 */
package com.eldevan.glauncher.contact;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.phone.CalllogDetailMain;

/**
 * 联系人详情页更多界面监听器
 */
class ContactMenuClickListener implements AdapterView.OnItemClickListener {

    final ContactDetailActivity activity;

    /**
     * Contact details text supplied by the activity; it follows the name in both the clipboard
     * text and the SMS body.
     */
    private final String contactInfo;

    /**
     * @param activity the outer class
     * @param contactInfo 详情页联系人信息
     */
    ContactMenuClickListener(ContactDetailActivity activity, final String contactInfo) {
        super();
        this.activity = activity;
        this.contactInfo = contactInfo;
    }

    @SuppressWarnings("rawtypes") @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 marks a number that is not stored as a contact, which is why this branch offers
        // adding it instead of edit and delete.
        if (activity.rawContactId == -1) {
            if (position == 0) {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), CalllogDetailMain.class);
                String name = null;
                // With a null or empty display name, the first number stands in as the name: an
                // empty name with number 5551234 sends 5551234 as the name.
                if (activity.displayName != null && activity.displayName.length() != 0) {
                    name = activity.displayName;
                } else {
                    name = (String) activity.phoneNumbers.get(0);
                }
                intent.putExtra(ContactManager.COLUMN_NAME, name);
                intent.putExtra(ContactManager.COLUMN_NUMBER, (String) activity.phoneNumbers.get(0));
                // A second number is passed only when exactly two are held; with one number,
                // COLUMN_NUMBER2 is left out.
                if (activity.phoneNumbers.size() == 2) {
                    intent.putExtra(ContactManager.COLUMN_NUMBER2, (String) activity.phoneNumbers.get(1));
                }
                activity.startActivity(intent); // 启动通话详情
            } else if (position == 1) {
                // 添加到联系人
                Intent addIntent = new Intent();
                addIntent.setClass(activity, ContactCreateActivity.class);
                addIntent.putExtra(ContactManager.COLUMN_NAME, activity.displayName);
                addIntent.putExtra(ContactManager.COLUMN_NUMBER, (String) activity.phoneNumbers.get(0));
                // Opened for a result with request code 2, separate from code 1, which the edit
                // action uses.
                activity.startActivityForResult(addIntent, 2);
            } else if (position == 2) {
                // 复制名称和联系人信息
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Clipboard text is the display name, a colon, then contactInfo.
                cmb.setText(activity.displayName + ":" + contactInfo);
                ToastUtil.showToast(activity, activity.getString(R.string.smartcare_copied_to_clipboard));
            } else if (position == 3) {
                // 以短信发送联系人信息
                Intent startSms = new Intent();
                startSms.setClass(activity, MessageCompose.class);
                // The body is the localized name label, a colon and the name, a newline, then the
                // localized phone label, a colon, a newline and contactInfo. No recipient number
                // is set, so the composer opens without one.
                startSms.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY,
                        activity.getString(R.string.smartcare_name) + ":" + activity.displayName + "\n" + activity.getString(R.string.smartcare_phone)
                                + ":\n" + contactInfo);
                activity.startActivity(startSms);
            }
        } else {
            if (position == 0) {
                // 通话详情
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), CalllogDetailMain.class); // 启动通话详情
                intent.putExtra(ContactManager.COLUMN_NAME, activity.displayName);
                intent.putExtra(ContactManager.COLUMN_NUMBER, (String) activity.phoneNumbers.get(0));
                if (activity.phoneNumbers.size() == 2) {
                    // 如果有两个号码，再发送一个号码
                    intent.putExtra(ContactManager.COLUMN_NUMBER2, (String) activity.phoneNumbers.get(1));
                }
                activity.startActivity(intent);
            } else if (position == 1) {
                // 编辑联系人
                Intent intent = new Intent(Intent.ACTION_EDIT);
                // 低版本系统直接按原始联系人地址编辑
                if (Build.VERSION.SDK_INT < 5) {
                    if (activity.rawContactId == -1 && activity.contactId != -1) {
                        activity.rawContactId = (int) ContactManager.getRawContactIdByContactId(activity, activity.contactId);
                    }
                    // withAppendedId builds the raw-contacts content URI with the id appended as
                    // its last path segment.
                    Uri uri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, activity.rawContactId);
                    intent.setData(uri);
                } else {
                    intent.setClass(activity, ContactCreateActivity.class);
                    if (activity.phoneNumbers.size() >= 1) {
                        intent.putExtra(ContactManager.COLUMN_NUMBER, (String) activity.phoneNumbers.get(0));
                    }
                    if (activity.phoneNumbers.size() >= 2) {
                        intent.putExtra(ContactManager.COLUMN_NUMBER2, (String) activity.phoneNumbers.get(1));
                    }
                    intent.putExtra(ContactManager.COLUMN_NAME, activity.displayName);
                    intent.putExtra(ContactManager.COLUMN_CONTACT_ID, activity.contactId);
                    intent.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, activity.rawContactId);
                }
                // Both edit paths use request code 1, so the activity gets the edit result under
                // the same code either way.
                activity.startActivityForResult(intent, 1);
            } else if (position == 2) {
                // 以短信发送联系人信息
                Intent intent = new Intent();
                intent.setClass(activity, MessageCompose.class);
                intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY,
                        activity.getString(R.string.smartcare_name) + ":" + activity.displayName + "\n" + activity.getString(R.string.smartcare_phone)
                                + ":\n" + contactInfo);
                activity.startActivity(intent);
            } else if (position == 3) {
                // 删除联系人
                activity.showDeleteDialog();
            }
        }
        // Runs for every position, including ones that match no branch.
        activity.moreMenu.dismiss();
    }
}
