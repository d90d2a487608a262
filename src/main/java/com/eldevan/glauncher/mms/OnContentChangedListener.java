/*
 * Callback through which the adapter reports a change to its data.
 */
package com.eldevan.glauncher.mms;

public abstract interface OnContentChangedListener {
	public abstract void onContentChanged(ConversationAdapter adapter);
}
