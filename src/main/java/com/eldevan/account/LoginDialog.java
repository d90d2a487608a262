/*
 * Wraps an AlertDialog that shows a waiting layout with one message line at a pixel font size; it
 * is already visible when the constructor returns.
 */
package com.eldevan.account;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

public class LoginDialog{

	public AlertDialog dialog;

	public LoginDialog(Context context,int fontsize,int htmlId){
		super();
		
		dialog = new AlertDialog.Builder(context).create();
		// show() comes first, so the layout set next replaces the dialog's content, and the
		// findViewById call below depends on that layout.
		dialog.show();
		dialog.setContentView(R.layout.common_layout_ing);
		
		TextView message = (TextView) dialog.findViewById(R.id.commonWaitingMessageH);
		
		message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, fontsize);
		message.setText(htmlId);
	}
	
	public LoginDialog(Context context,int fontsize,String html){
		super();
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// Only this String constructor blocks cancelling by touching outside the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.common_layout_ing);
		
		TextView message = (TextView) dialog.findViewById(R.id.commonWaitingMessageH);
		message.setPadding(10, 0, 0, 10);
		message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, fontsize);
		message.setText(html);
	}
	
	public void showDialog(){
		dialog.show();
	}
	
	public void hiddenDialog(){
		dialog.dismiss();
	}
	public boolean isShow(){
		return dialog.isShowing();
	}
}
