/*
 * Handles a tap on an entry of the message view's menu list: by position it resends, forwards,
 * copies or deletes the shown message, then closes the menu dialog.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class MessageViewMenuListener implements AdapterView.OnItemClickListener {
    final MessageView messageView;
    
    MessageViewMenuListener(MessageView messageview){
        messageView=messageview;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        if (position == 0) {
			Log.i(messageView.tag, "tts, from menu");
            // Position 0 goes through the same retrySend that MessageViewClickListener calls.
            messageView.retrySend();
        } else if (position == 1) {
        	// Position 1 opens MessageCompose with the current body prefilled as EXTRA_SMS_BODY.
        	Intent intent = new Intent();
        	intent.setClass(messageView.getContext(), MessageCompose.class);
        	intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY, messageView.messageModel.body);
        	messageView.getContext().startActivity(intent);
        } else if (position == 2) {
        	ClipboardManager clipboardManager = (ClipboardManager)messageView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        	clipboardManager.setText(messageView.messageModel.body);
        	ToastUtil.showToast(
messageView.getContext(), messageView.getContext().getString(R.string.copy_message_to_board));
        } else {
        	// Any position other than 0 to 2 lands here and deletes through deleteDraft, keyed by
        	// thread id and message id as strings.
        	SmsMessageDbHelper.deleteDraft(messageView.getContext(), String.valueOf(messageView.messageModel.threadId), String.valueOf(messageView.messageModel.id
));
        	ToastUtil.showToast(
messageView.getContext(), messageView.getContext().getString(R.string.delete_success));
        }
        // Runs after every branch, so choosing any entry closes the menu.
        messageView.menuDialog.dismiss();
    }

}
