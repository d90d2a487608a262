/*
 * Worker-thread body of a code submission: it sends message 1 to show progress, runs the blocking
 * verifyCode, then sends message 2 with the Boolean result for AuthorizeHandler to act on.
 */
package com.eldevan.glauncher.authorize;

import android.os.Message;

class AuthorizeTask implements Runnable {
    private final String code;

    final SubmitClickListener owner;

    AuthorizeTask(SubmitClickListener owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        this.owner.input.handler.sendEmptyMessage(1);
        boolean bool = AuthorizeManager.getInstance(this.owner.input).verifyCode(this.code);
        Message localMessage = new Message();
        localMessage.what = 2;
        localMessage.obj = Boolean.valueOf(bool);
        this.owner.input.handler.sendMessage(localMessage);
    }
}
