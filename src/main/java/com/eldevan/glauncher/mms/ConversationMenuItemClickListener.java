/*
 * Dispatches the conversation list's options-menu rows by position: 0 opens SetupWizard for a
 * result, 1 opens SMS settings, and 2 enters edit mode. The menu is dismissed afterwards, except
 * when edit mode is refused.
 */
package com.eldevan.glauncher.mms;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

class ConversationMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ConversationList conversationList;
	ConversationMenuItemClickListener(ConversationList conversationList) {
		this.conversationList = conversationList;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// Start and end index are both 1, so the wizard covers one step, and the flag false
			// marks it as not being the full setup flow.
			Intent intent = new Intent();
			intent.setClass(this.conversationList, SetupWizard.class);
			intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 1);
			intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 1);
			intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);

			this.conversationList.startActivityForResult(intent,
					0);
			break;

		case 1:
			Intent intent2 = new Intent();
			intent2.setClass(this.conversationList, SmsSettingsActivity.class);
			this.conversationList.startActivity(intent2);
			break;
		case 2:
			// With an empty list there is nothing to select, so the method returns before the menu
			// dismiss and the menu stays open.
			if (this.conversationList.conversationAdapter.getCount() == 0) {
				return;
			}
			// editMode is set before the adapter switches, because the back press, top bar and
			// selection callbacks all branch on it.
			this.conversationList.editMode = true;
			this.conversationList.conversationAdapter.setSelectionMode(true);
			this.conversationList.topBar.setRightIcon(
R.drawable.ic_titlebar_delete);

			this.conversationList.iconView.setVisibility(View.GONE);
			this.conversationList.composeButton.setBackgroundResource(R.drawable.compose_button_selection);

			// The title starts at a selection count of 0.
			this.conversationList.titleText.setText(this.conversationList.getString(
							R.string.selection_title, 0));
			break;
		default:
			break;
		}

		this.conversationList.optionsMenu.dismiss();
	}
}
