/*
 * Handles taps on the MessageList popup menu by row: row 0 opens the setup wizard, row 1 opens or
 * creates the contact for the thread, and row 2 shows the action dialog. Each launch uses its own
 * request code, 0, 1 or 2. The popup is dismissed after every tap, including taps on unmatched
 * rows.
 */
package com.eldevan.glauncher.mms;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.contact.ContactCreateActivity;
import com.eldevan.glauncher.contact.ContactDetailActivity;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

class MessageListItemClickListener implements AdapterView.OnItemClickListener {
    final MessageList list;

    MessageListItemClickListener(MessageList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(list, SetupWizard.class);
            intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 1);
            intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 1);
            intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);

            list.startActivityForResult(intent, 0);
        } else if (position == 1) {
            // With no contactInfo, the tap does nothing except close the popup.
            if (list.contactInfo == null) {
            } else if (list.contactInfo.groupIndex != -1) {
                Intent intent = new Intent();
                intent.setClass(list, ContactDetailActivity.class);
                intent.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, ContactManager.getRawContactIdByContact(list, list.contactInfo.groupIndex));
                intent.putExtra(ContactManager.COLUMN_CONTACT_ID, list.contactInfo.groupIndex);
                intent.putExtra(ContactManager.COLUMN_NAME, list.contactInfo.displayName
);
                list.startActivityForResult(intent, 1);
            } else {
                // With groupIndex -1, the create screen receives only the number.
                Intent intent = new Intent();
                intent.setClass(list, ContactCreateActivity.class);
                intent.putExtra(ContactManager.COLUMN_NUMBER, list.contactInfo.number);
                list.startActivityForResult(intent, 2);
            }
        } else if (position == 2) {
            list.showActionDialog();
        }
        list.popupMenu.dismiss();
    }
}
