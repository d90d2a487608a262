/*
 * Handles item clicks in the call-log detail screen's menu. A click deletes every call-log row
 * whose number matches the contact number in the activity's intent, and also rows matching the
 * second number when one is present. It then closes the menu dialog.
 */
package com.eldevan.glauncher.phone;

import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.contact.ContactManager;

class CallLogItemDeleter implements AdapterView.OnItemClickListener
{
	final CalllogDetailMain activity;
	
	CallLogItemDeleter(CalllogDetailMain activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// number
		String number = activity.getIntent().getStringExtra(ContactManager.COLUMN_NUMBER);
		String number2 = activity.getIntent().getStringExtra(ContactManager.COLUMN_NUMBER2);
		
		// Without a primary number there is nothing to match, so nothing is deleted and the menu
		// dialog stays open.
		if ((number == null) || (number.length() == 0))
		{
			return;
		}
		
		// WHERE
		String where = null;
		String[] whereparams = null;
		// With number "123" and no number2, one placeholder is bound. With number2 "456", both
		// numbers are bound to the OR clause.
		if ((number2 == null) || (number2.length() == 0))
		{
			where = "number = ?";
			whereparams = new String[] { number };
		}
		else
		{
			where = "number = ? or number =?";
			whereparams = new String[] { number, number2 };
		}
		// DELETE
		activity.getApplicationContext().getContentResolver().delete(CallLog.Calls.CONTENT_URI, where, whereparams);
		activity.menuDialog.dismiss();
	}
}
