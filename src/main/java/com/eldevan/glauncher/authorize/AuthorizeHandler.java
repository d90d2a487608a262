/*
 * Handler for AuthorizeInput's submit flow. Message 1 shows the progress overlay. Message 2 hides
 * it and either finishes the screen (obj true) or toasts a failure (obj false). AuthorizeTask
 * posts these messages from its worker thread.
 */
package com.eldevan.glauncher.authorize;

import android.os.Handler;
import android.os.Message;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

import java.lang.ref.WeakReference;

class AuthorizeHandler extends Handler {
	/**
	 * A weak reference, so a pending message does not keep a finished activity alive; messages
	 * that arrive after it is collected are dropped.
	 */
	private WeakReference<AuthorizeInput> inputRef = null;
	
	public AuthorizeHandler(AuthorizeInput input) {
		this.inputRef = new WeakReference<AuthorizeInput>(input);
	}
	
    @Override
    public void handleMessage(Message paramMessage) {
    	AuthorizeInput input = inputRef.get();
    	if (input == null) {
    		return;
    	}
        switch (paramMessage.what) {
        case 1:
        	input.progressLayout.setVisibility(0);
            break;
        case 2:
        	input.progressLayout.setVisibility(8);
            // obj must be a Boolean; the visibility values 0 and 8 above are View.VISIBLE and
            // View.GONE.
            if (((Boolean)paramMessage.obj).booleanValue()) {
            	input.finish();
              break;
            }
            else {
            	ToastUtil.showToast(input, input.getString(R.string.authorize_failed));
			}
        default:
            break;
        }
        super.handleMessage(paramMessage);
    }
}
