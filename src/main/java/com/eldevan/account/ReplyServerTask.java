/*
 * Runnable tied to a bind request dialog; its run takes no action, so posting it has no effect.
 */
package com.eldevan.account;

class ReplyServerTask implements Runnable {
    ReplyServerTask(final BindRequestDialog enclosing) {
        super();
        this.requestDialog = enclosing;
    }

    @Override
    public void run() {
        // Intentionally does nothing.
    }

    final BindRequestDialog requestDialog;
}
