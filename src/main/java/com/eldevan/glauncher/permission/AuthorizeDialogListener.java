/*
 * Handles the confirm button of the permission tip dialog: it closes the shared dialog, opens
 * HowAuthorize with a cleared stack above it, then finishes the caller, which must therefore be an
 * Activity.
 */
package com.eldevan.glauncher.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.eldevan.common.widget.ConfirmCallback;

/**
 * 对话框事件
 */
class AuthorizeDialogListener implements ConfirmCallback {
	
	private final Context context;
	
	AuthorizeDialogListener(Context context){
		this.context=context;
	}
	
	@Override
	public void onConfirm() {
		
		PermissionGuide.dismissDialog(context);
		Intent intent = new Intent();
		intent.setClass(context, HowAuthorize.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		((Activity)context).finish();
	}
}
