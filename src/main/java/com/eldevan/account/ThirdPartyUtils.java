/*
 * Wraps QQ login for account binding. init stores the context and result handler, creates the QQ
 * SDK objects, and restores a saved token when one exists. activeByQQ starts a login whose
 * listener is built with this instance, and updateUserInfo requests the profile for a valid
 * session. init must run first because the other methods use the fields it sets.
 */
package com.eldevan.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.account.BindInfo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;

public class ThirdPartyUtils {
    private static final String TAG = "Account3rd";
   
    /**
     * Message code for a finished QQ authorization; ForgotPasswordHandler reads the message obj as
     * BindInfo.
     */
    public static final int C_AUTH_QQ = 153;
  
    Context mContext;
    Handler mEventHandler;
    
    private Tencent mTencent = null;
    private QQAuth mQQAuth = null;
    private UserInfo mUserInfo;

    BindInfo mAuthResponse = new BindInfo();

    final void updateUserInfo() {
        // With no valid session nothing is requested and only a log line is written.
        if (mQQAuth != null && mQQAuth.isSessionValid()) {
            Log.d(TAG, "UpdateUserInfo->valid, willget userinfo.");
            QQUserInfoListener listener = new QQUserInfoListener(this);
            mUserInfo = new UserInfo(mContext, mQQAuth.getQQToken());
            mUserInfo.getUserInfo(listener);
        } else {
            Log.d(TAG, "UpdateUserInfo->session invalid");
        }
    }

    public void activeByQQ() {
        // An existing valid session is logged out first, so each call starts a fresh login with
        // the "all" scope.
        if (mQQAuth.isSessionValid()) mQQAuth.logout(mContext);
        Log.d(TAG, "isSessionValid = false");
        QQAuthListener listener = new QQAuthListener(this, this);
        mQQAuth.login((Activity)mContext, "all" , listener);
    }

    public void init(Context context, Handler handler) {
        mContext = context;
        mEventHandler = handler;

        if (mQQAuth == null)
            mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", mContext);
        // Saved credentials are applied only when the token, open id and expiry are all non-empty;
        // any missing one leaves the Tencent instance without a session.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
            LocalSharedPreference lshare = new LocalSharedPreference(mContext);
            String token = lshare.getAccess_token_QQ();
            if (token == null || token.length() <= 0)
                return;

            String openID = lshare.getOpenId_QQ();
            if (openID == null || openID.length() <= 0)
                return;

            String expires_in = lshare.getExpires_in_QQ();
            if (expires_in == null || expires_in.length() <= 0)
                return;

            mTencent.setOpenId(openID);
            mTencent.setAccessToken(token, expires_in);
        }
 
    }

    public void logout(){
        if (mQQAuth.isSessionValid()) mQQAuth.logout(mContext);
        mEventHandler=null;
    }

}
