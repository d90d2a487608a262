/*
 * Receives the QQ user info reply. Cancel and error are only logged. Completion merges the reply
 * text into the shared mAuthResponse through AccountCommon and posts it to mEventHandler as
 * message 153.
 */
package com.eldevan.account;

import android.os.Message;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQUserInfoListener implements IUiListener {
    QQUserInfoListener(final ThirdPartyUtils enclosing) {
        super();
        this.utils = enclosing;
    }

    @Override
    public void onCancel() {
        Log.d("Account3rd", "UpdateUserInfo->onCancel");
    }

    @Override
    public void onError(final UiError error) {
        Log.d("Account3rd", "UpdateUserInfo->onError");
    }

    @Override
    public void onComplete(final Object values) {
        Log.d("Account3rd", "UpdateUserInfo->onComplete");
        final Message message = this.utils.mEventHandler
                .obtainMessage(153);

        // The parse result replaces mAuthResponse on ThirdPartyUtils before it is attached, so
        // later readers see the merged object.
        this.utils.mAuthResponse = AccountCommon
                .parseAuthQQResponseSecond(this.utils.mAuthResponse,
                        values.toString());
        message.obj = this.utils.mAuthResponse;

        this.utils.mEventHandler.sendMessage(message);
    }

    final ThirdPartyUtils utils;
}
