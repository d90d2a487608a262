/*
 * Base QQ login callback. On completion it parses the reply into the shared mAuthResponse, saves
 * three of its fields to local preferences, then calls onAuthSuccess. That hook is empty here and
 * overridden by QQAuthListener. Cancel and error each show a toast and log.
 */
package com.eldevan.account;

import android.util.Log;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.widget.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class ThirdPartyBaseListener implements IUiListener {
    ThirdPartyBaseListener(final ThirdPartyUtils enclosing) {
        super();
        this.utils = enclosing;
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(this.utils.mContext, "取消 ");
        Log.d("Account3rd", "baseUIlistener::onCancel.");
    }

    @Override
    public void onError(final UiError e) {
        ToastUtil.showToast(this.utils.mContext, "出错: " + e.c);
        Log.d("Account3rd", "baseUIlistener::onError->values="
                + e.toString());
    }

    @Override
    public void onComplete(final Object values) {
        AccountCommon.parseAuthQQResponseFirst(this.utils.mAuthResponse,
                values.toString());
        final LocalSharedPreference mPreference = new LocalSharedPreference(
                this.utils.mContext);
        mPreference.saveOpenId_QQ(this.utils.mAuthResponse.avatar);
        // Saves an absolute expiry in milliseconds by reading bindTime as seconds: "7200" saved at
        // time T gives T + 7,200,000. A non-numeric bindTime makes parseLong throw.
        mPreference.saveExpires_in_QQ(String.valueOf(System
                .currentTimeMillis()
                + Long.parseLong(this.utils.mAuthResponse.bindTime) * 1000L));
        mPreference.saveAccess_token_QQ(this.utils.mAuthResponse.remark);

        // values must be a JSONObject for this cast to succeed.
        this.onAuthSuccess((JSONObject) values);
    }

    protected void onAuthSuccess(final JSONObject values) {
    }

    final ThirdPartyUtils utils;
}
