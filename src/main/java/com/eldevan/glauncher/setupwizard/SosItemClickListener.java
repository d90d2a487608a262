/*
 * Handles a choice-dialog row. Position 0 starts ContactCreateActivity, and position 1 starts
 * ContactsListActivity in single-pick mode. Each is started for a result, with a request code that
 * depends on the fragment's step, and the dialog is dismissed afterwards.
 */
package com.eldevan.glauncher.setupwizard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.contact.ContactCreateActivity;
import com.eldevan.glauncher.contact.ContactsListActivity;

class SosItemClickListener implements AdapterView.OnItemClickListener {
	final SosFragment fragment;

	SosItemClickListener(SosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		switch (position) {
		case 0:
			intent.setClass(fragment.activity, ContactCreateActivity.class);
			// stepIndex 1 uses the MMS request code and any other step uses the phone code, so the
			// returning result can be told apart.
			if (fragment.stepIndex == 1) {
				fragment.activity.startActivityForResult(intent,
						SetupWizard.CODE_SOS_MMS_CREATE);
			} else {
				fragment.activity.startActivityForResult(intent,
						SetupWizard.CODE_SOS_PHONE_CREATE);
			}
			break;
		case 1:
			intent.setClass(fragment.activity, ContactsListActivity.class);
			intent.putExtra(ContactsListActivity.EXTRA_MODE,
					ContactsListActivity.MODE_PICK_SINGLE);
			if (fragment.stepIndex == 1) {
				fragment.activity.startActivityForResult(intent,
						SetupWizard.CODE_SOS_MMS_CHOOSE);
			} else {
				fragment.activity.startActivityForResult(intent,
						SetupWizard.CODE_SOS_PHONE_CHOOSE);
			}
			break;
		// Other positions start nothing but still reach the dismiss below.
		default:
			break;
		}
		fragment.choiceDialog.dismiss();
	}
}
