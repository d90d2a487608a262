/*
 * Handles a click on the compose button by showing the permission tip dialog with code 1.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

import com.eldevan.glauncher.permission.PermissionGuide;

// owner class is ConversationList
class ComposeClickListener2 implements View.OnClickListener {
	final ConversationList conversationList;
	ComposeClickListener2(ConversationList conversationList) {
		this.conversationList = conversationList;
	}
	@Override
	public void onClick(View view) {
		// No composer is opened here.
		PermissionGuide.showTipDialog(1, this.conversationList);
	}
}
