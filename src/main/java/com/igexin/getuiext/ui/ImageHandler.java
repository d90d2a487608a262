/*
 * Sets a bitmap from a Message onto one of the dialog's static icon views, chosen by the message's
 * what code; null bitmaps and codes outside 0 to 4 are dropped.
 */
package com.igexin.getuiext.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler
{
	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		Bitmap icon = (Bitmap) message.obj;
		if (icon != null)
			switch (message.what)
			{
				// Code 0 matches the type show passes to loadIcon for the main logo; codes 1 to 4
				// match p + 1 for the recommendation slots.
				case 0:
					MessageDialog.appLogo.setImageBitmap(icon);
					return;
				case 1:
					MessageDialog.recommendLogo1.setImageBitmap(icon);
					return;
				case 2:
					MessageDialog.recommendLogo2.setImageBitmap(icon);
					return;
				case 3:
					MessageDialog.recommendLogo3.setImageBitmap(icon);
					return;
				case 4:
					MessageDialog.recommendLogo4.setImageBitmap(icon);
					return;
			}
	}
}
