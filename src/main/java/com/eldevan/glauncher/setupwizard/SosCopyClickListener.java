/*
 * Click handler that stores the SOS fragment's edit-text contents as the SOS number and confirms
 * with a toast.
 */
package com.eldevan.glauncher.setupwizard;

import android.view.View;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.sos.SosManager;

class SosCopyClickListener implements View.OnClickListener {
	final SosFragment fragment;

	SosCopyClickListener(SosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The text is saved exactly as typed, including an empty string.
		SosManager.getInstance(fragment.activity).setNumber(
				fragment.editText.getText().toString());
		ToastUtil.showToast(fragment.activity, R.string.msg_copy_sos_succeed);
	}
}
