/*
 * Acts on dial-info events for a list adapter, starting activities through the adapter's context.
 * It either places a call directly or opens the app's message composer prefilled with the number
 * and display name. Any other type code does nothing.
 */
package com.eldevan.glauncher.phone;

import android.content.Intent;
import android.net.Uri;

import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.widget.DialInfoListener;

class DialActionHandler implements DialInfoListener
{
	final DialListViewAdapter adapter;
	
	DialActionHandler(DialListViewAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onDialInfo(int type, String displayName, String number)
	{
		// 3: call the number, 4: compose a message to it
		if (type == 3)
		{
			// ACTION_CALL dials at once without a confirmation screen. The number is appended to
			// the tel: scheme as given.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
			adapter.context.startActivity(intent);
		}
		else
		if (type == 4)
		{
			Intent intent = new Intent();
			// The explicit class targets the app's own composer rather than any external messaging
			// app.
			intent.setClass(adapter.context, MessageCompose.class);
			intent.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, number);
			intent.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, displayName);
			adapter.context.startActivity(intent);
		}
	}
}
