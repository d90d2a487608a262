/*
 * Acts on dialHead codes for PhoneDailActivity: code 3 calls the number, 4 opens MessageCompose
 * with it, and 5 shows the match list. Any other code is ignored.
 */
package com.eldevan.glauncher.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.widget.CallInfoListener;

class DialHeadCallback implements CallInfoListener {

	private final PhoneDailActivity activity;

	DialHeadCallback(PhoneDailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialResult(int what, String name, String number) {
		switch (what) {
		case 3:

			// The call only goes out while the match list is hidden.
			if (activity.dialList.getVisibility() == View.GONE) {

				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + number));

				activity.startActivity(intent);
			}

			break;
		case 4:

			Intent intent = new Intent();
			intent.setClass(activity, MessageCompose.class);
			intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, number);
			activity.startActivity(intent);

			break;
		case 5:
			activity.dialList.setVisibility(View.VISIBLE);
			break;
		}
	}

}
