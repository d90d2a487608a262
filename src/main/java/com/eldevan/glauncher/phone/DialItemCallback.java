/*
 * Passes each dialList query result to dialHead, along with the typed text and the number after
 * DeviceUtils.removeWhitespace. It then relabels the call button with the same state, and does
 * nothing while dialHead is null.
 */
package com.eldevan.glauncher.phone;

import com.eldevan.glauncher.tool.DeviceUtils;
import com.eldevan.glauncher.widget.QueryInfoListener;

class DialItemCallback implements QueryInfoListener {

	private final PhoneDailActivity activity;

	DialItemCallback(PhoneDailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInfo(int state, String name, String number) {
		if (activity.dialHead != null) {
			activity.dialHead.update(activity.numberField.getText().toString(),
					state, name, DeviceUtils.removeWhitespace(number));
			activity.updateCallButton(state);
		}
	}

}
