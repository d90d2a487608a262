/*
 * Shows a short toast with a custom inflated layout, centered and offset 10 px vertically, from
 * either a string resource or a plain string.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;

public class ToastUtil {

	public static void showToast(Context context, int srcId) {
		View layout = LayoutInflater.from(context).inflate(
                LayoutIds.toastLayout, null);
		TextView textView = (TextView) layout
				.findViewById(ViewIds.toastText);
		textView.setText(srcId);

		// A new Toast is built for each call, so repeated calls queue separate toasts.
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 10);
		toast.setDuration(Toast.LENGTH_SHORT);
		// setView replaces the default toast look with the inflated layout.
		toast.setView(layout);
		toast.show();
	}

	public static void showToast(Context context, String text) {
		View layout = LayoutInflater.from(context).inflate(
                LayoutIds.toastLayout, null);
		TextView textView = (TextView) layout
				.findViewById(ViewIds.toastText);
		textView.setText(text);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 10);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

}
