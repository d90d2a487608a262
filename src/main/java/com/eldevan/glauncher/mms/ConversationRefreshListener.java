/*
 * Runs after a row's selection toggles: it refreshes the selection-dependent title, then redraws
 * the list.
 */
package com.eldevan.glauncher.mms;

// owner class is ConversationAdapter
class ConversationRefreshListener implements Callback {
	final ConversationAdapter adapter;
	ConversationRefreshListener(ConversationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReady() {
		// Requires setSelectionListener to have been called on the adapter.
		this.adapter.selectionListener.onSelectionChanged();
		this.adapter.notifyDataSetChanged();
	}
}
