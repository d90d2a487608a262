/*
 * Click handler that flips a MessageCompose's contact panel between VISIBLE and GONE each time the
 * attached view is tapped.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class ComposeClickListener implements View.OnClickListener {
	final MessageCompose compose;

	ComposeClickListener(MessageCompose c) {
		compose = c;
	}

	@Override
	public void onClick(View v) {
	    compose.contactPanel.setVisibility(compose.contactPanel.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
