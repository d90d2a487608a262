/*
 * Runnable that asks the given MessageCompose to refresh its recipient display when run.
 */
package com.eldevan.glauncher.mms;

class ComposeRunnable implements Runnable {
	final MessageCompose compose;

	ComposeRunnable(MessageCompose c) {
		compose = c;
	}

	@Override
	public void run() {
		compose.updateRecipientDisplay();
	}
}
