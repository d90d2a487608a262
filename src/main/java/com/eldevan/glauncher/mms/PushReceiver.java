/*
 * Receiver that only logs the action and result code of each broadcast it gets; it stores and
 * forwards nothing.
 */
package com.eldevan.glauncher.mms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		Log.i("PushReceiver", "***action="+action+",getResultCode()="+getResultCode());
		
	}
}
