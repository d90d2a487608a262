/*
 * Watches one sent SMS for its delivery result on a worker thread. startSend packs the number,
 * body and message id into an intent; onHandleIntent unpacks them and calls sendAndAwaitReceipt.
 */
package com.eldevan.glauncher.mms;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessageService extends IntentService
{
	public MessageService()
	{
		super("MyIntentService");
	}

	public static void startSend(Context context, String number, String body, long id)
	{
		Intent intent = new Intent(context, MessageService.class);
		intent.setAction("com.eldevan.glauncher.mms.action.sending.listener");
		intent.putExtra("com.eldevan.glauncher.mms.extra.number", number);
		intent.putExtra("com.eldevan.glauncher.mms.extra.body", body);
		intent.putExtra("com.eldevan.glauncher.mms.extra.messageid", id);
		context.startService(intent);
	}

	/**
	 * Stores the body as draft text under the message id, then polls it once a second. Null or
	 * empty text ends as success; after the fifteenth poll, about 15 s, the message type is set to
	 * 5. An interrupt ends the wait with no update.
	 */
	private void sendAndAwaitReceipt(String number, String body, long mid)
	{
		int i = 0;
		SmsMessageDbHelper.saveDraftText(this, number, body, mid);
		try
		{
			while (true)
			{
				Thread.sleep(1000);
				i++;
				String delivered = SmsMessageDbHelper.getDraftText(this, mid);
				if (delivered == null || delivered.equals(""))
				{
					// success message
					Log.w("MMS", "success send out message, and success got received result.");
					break;
				}
				else
				{
					if(i == 15){
						SmsMessageDbHelper.updateSendingMessageType(this, mid, 5);
						break;
					}else{
						Log.i("MMS", "waiting:"+i);
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			Log.w("MMS", "SLEEP FAILED");
		}
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		if (intent != null)
		{
			final String action = intent.getAction();
			if ("com.eldevan.glauncher.mms.action.sending.listener".equals(action))
			{
				final String number = intent.getStringExtra("com.eldevan.glauncher.mms.extra.number");
				final String body = intent.getStringExtra("com.eldevan.glauncher.mms.extra.body");
				// -1 when the extra is missing.
				final long id = intent.getLongExtra("com.eldevan.glauncher.mms.extra.messageid", -1);
				sendAndAwaitReceipt(number, body, id);
			}
		}
	}
}
