/*
 * Click handler on the start page that forwards the press to the fragment's next listener.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

class StartNextListener implements android.view.View.OnClickListener {
	final StartFragment fragment;

	StartNextListener(StartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.nextListener.onClickNextListener();
	}
}
