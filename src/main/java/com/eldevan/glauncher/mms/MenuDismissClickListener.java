/*
 * Closes the options menu when the view it is attached to is clicked.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class MenuDismissClickListener implements View.OnClickListener {
	final ConversationList conversationList;
	MenuDismissClickListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}
	@Override
	public void onClick(View view) {
		// Only dismisses the menu and runs no menu action.
		this.conversationList.optionsMenu.dismiss();
	}
}
