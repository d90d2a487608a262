/*
 * Process-wide singleton that keeps the authorization state and reaches the server through
 * DeviceStateChecker. postAuthorization sends IMEI, MAC, a fixed type and an optional code as
 * request kind 1. queryAuthStatus sends IMEI, MAC and the success code as kind 2. verifyCode and
 * AuthorizeCheckTask combine the two and, on success, save a code to shared preferences and set
 * authorized. That flag is held only in memory and starts false with each new instance.
 */
package com.eldevan.glauncher.authorize;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.device.DeviceStateChecker;
import com.eldevan.glauncher.tool.DeviceUtils;

public class AuthorizeManager {
    private static AuthorizeManager instance = null;

    /**
     * Saved as the code when authorization is proven by the status query instead of a code reply,
     * and always sent as "code" in that query.
     */
    public static String successCode = "9000";

    public static String authType = "2";

    public static String tagStart = "<RuyiResult>";

    public static String tagEnd = "</RuyiResult>";

    /**
     * Replies wrap a status in the result tags; for example retryResponse is
     * "<RuyiResult>301</RuyiResult>", which callers treat like no reply.
     */
    public static final String okResponse = tagStart + 200 + tagEnd;

    public static final String pendingResponse = tagStart + 300 + tagEnd;

    public static final String retryResponse = tagStart + 301 + tagEnd;

    Context context = null;

    /**
     * Written by verifyCode and by AuthorizeCheckTask on a background thread; once true,
     * checkAuthorizationAsync and verifyCode skip the network.
     */
    boolean authorized = false;

    /**
     * Keeps the application context when one is available, so the singleton does not hold the
     * Activity that first asked for it.
     */
    private AuthorizeManager(Context context) {
        if (this.context == null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                this.context = applicationContext;
            } else {
                this.context = context;
            }
        }
    }

    /**
     * synchronized so concurrent first calls create one instance; after the first call the context
     * argument is ignored.
     */
    public static synchronized AuthorizeManager getInstance(Context c) {
        if (instance == null) {
            instance = new AuthorizeManager(c);
        }
        return instance;
    }

    public String postAuthorization(String authorizeCode) {
        String imei = DeviceUtils.getImei(this.context);
        String mac = DeviceUtils.getMacAddress2(this.context);
        // Both identifiers are required; without either, nothing is sent and null comes back,
        // which callers handle like a retry reply.
        if ((imei == null) || (imei.length() == 0) || mac == null || mac.length() == 0)
            return null;
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("imei", imei));
        data.add(new BasicNameValuePair("type", authType));
        data.add(new BasicNameValuePair("mac", mac));
        if (authorizeCode != null && authorizeCode.length() != 0)
            data.add(new BasicNameValuePair("code", authorizeCode));
        String returnString = null;
        try {
            DeviceStateChecker checker = new DeviceStateChecker(this.context);
            returnString = checker.request(data, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }

    public boolean isAuthorized() {
        return this.authorized;
    }

    /**
     * Does nothing once authorized; otherwise each call starts a new thread, so repeated calls can
     * run checks side by side.
     */
    public void checkAuthorizationAsync() {
        if (!this.authorized) {
            new Thread(new AuthorizeCheckTask(this)).start();
        }
    }

    /**
     * Makes network requests, so it runs off the main thread, as in AuthorizeTask. It returns true
     * at once if already authorized. Any tagged reply other than the retry one is accepted, and
     * the entered code is saved as typed, not the text between the tags. An exception yields
     * false.
     */
    public boolean verifyCode(String paramString) {
        try {
            if (!this.authorized) {
                String imei = DeviceUtils.getImei(this.context);
                if (imei == null || imei.length() == 0) {
                    this.authorized = false;
                    return false;
                }
                String returnString = postAuthorization(paramString);
                if ((returnString == null) || (returnString.length() == 0)
                        || (returnString.equals(retryResponse))) {
                    // No usable answer to the code: fall back to the status query
                    String state = queryAuthStatus();
                    if ((state != null) && (state.equals("200"))) {
                        saveCode(successCode);
                        this.authorized = true;
                        return true;
                    }
                } else if ((returnString.startsWith(tagStart)) && (returnString.endsWith(tagEnd))) {
                    saveCode(paramString);
                    this.authorized = true;
                    return true;
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Only the IMEI is checked here; callers accept the reply only when it equals "200".
     */
    public String queryAuthStatus() {
        String imei = DeviceUtils.getImei(this.context);
        String mac = DeviceUtils.getMacAddress2(this.context);
        if ((imei == null) || (imei.length() == 0)) {
            return null;
        } else {
            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("imei", imei));
            data.add(new BasicNameValuePair("type", authType));
            data.add(new BasicNameValuePair("mac", mac));
            data.add(new BasicNameValuePair("code", successCode));
            String returnString = null;
            try {
                DeviceStateChecker checker = new DeviceStateChecker(this.context);
                returnString = checker.request(data, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnString;
        }
    }

    public void saveCode(String code) {
        SharedPreferences.Editor spEdit =
                this.context.getSharedPreferences("com.eldevan.glauncher", Context.MODE_PRIVATE)
                        .edit();
        spEdit.putString("authorize_code", code);
        // commit writes synchronously and blocks until the write finishes.
        spEdit.commit();
    }

    public String loadSavedCode() {
        SharedPreferences sp =
                this.context.getSharedPreferences("com.eldevan.glauncher", Context.MODE_PRIVATE);
        // With no saved code, returns the localized "not authorized" text, so AuthorizeDetail can
        // show the result directly.
        return sp.getString("authorize_code", context.getString(R.string.not_authorized));
    }
}
