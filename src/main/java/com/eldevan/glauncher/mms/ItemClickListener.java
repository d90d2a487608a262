/*
 * Handles a tap on a conversation row in one of three ways. In select mode, it toggles the row's
 * thread in the shared selection. If the conversation's snippetCs equals 106, it hands off to the
 * com.android.mms app. Otherwise, it opens MessageList for the thread.
 */
package com.eldevan.glauncher.mms;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldevan.glauncher.R;

class ItemClickListener implements View.OnClickListener {
	final ConversationListItem listItem;
	ItemClickListener(ConversationListItem item) {
		this.listItem = item;
	}

	@Override
	public void onClick(View view) {
        if (this.listItem.selectMode) {
        	// The long thread id is autoboxed, so Long keys match the ones ItemCheckClickListener
        	// stores.
        	if (ConversationList.selectedThreads
        			.containsKey(this.listItem.conversation.threadId)) {
        		ConversationList.selectedThreads
        				.remove(this.listItem.conversation.threadId);
        	}
        	else {
        		ConversationList.selectedThreads
        				.put(this.listItem.conversation.threadId,
        						this.listItem.conversation.threadId);
        	}
        
        	// onReady refreshes the selection title and redraws rows, so check marks follow the
        	// map.
        	this.listItem.listener.onReady();
        } else if (this.listItem.conversation.snippetCs == 106) {
			try {
				// If no launchable activity exists for that package, the intent is null and
				// nothing happens.
				Intent intent = this.listItem.context.getPackageManager()
						.getLaunchIntentForPackage("com.android.mms");
				if (intent != null) {
					intent.setAction("android.intent.action.VIEW");
					this.listItem.getContext().startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failing start is logged, and a short toast tells the user the switch failed.
				Toast.makeText(this.listItem.context,
						this.listItem.context.getString(R.string.conversation_switch_fail), Toast.LENGTH_SHORT)
						.show();
			}

		} else {
            Intent intent = new Intent();
            intent.setClass(this.listItem.context, MessageList.class);
            // MessageList gets the thread id and contact name from these extras.
            intent.putExtra(SmsMessageDbHelper.EXTRA_THREAD_ID, this.listItem.conversation.threadId);
            intent.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, this.listItem.conversation.name);
            this.listItem.getContext().startActivity(intent);
        }
	}
}
