/*
 * Handles cancellation of the permission tip dialog by asking PermissionGuide to dismiss and
 * forget its single shared dialog.
 */
package com.eldevan.glauncher.permission;

import android.content.Context;

import com.eldevan.common.widget.DismissCallback;

/**
 * 
 * 对话框事件
 */
class DismissDialogListener implements DismissCallback {
	
	private final Context context;
	
	DismissDialogListener(Context context){
		this.context=context;
	}

	@Override
	public void onCancel() {
		PermissionGuide.dismissDialog(context);
	}
}
