package com.eldevan.glauncher.device;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.List;

import org.apache.http.NameValuePair;

import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.network.MobileDataManager;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.glauncher.authorize.AuthorizeManager;

/**
 * Device state checks (network, Wi-Fi, mobile data, location, authorization) and the POST to the
 * device authorization server, which lives on the host ServerUrls.getHost() names.
 */
public class DeviceStateChecker {
    /** Path of the authorization server; request mode 1 submits, mode 2 queries the status. */
    public static final String AUTHORIZE_PATH = "/index.php/Mobile/Authorize";

    private final Context context;

    public DeviceStateChecker(Context context) {
        this.context = context;
    }

    /**
     * Posts the form to the authorization server and returns the answer's body.
     */
    public String request(List<NameValuePair> data, int mode) throws Exception {
        // Mode 1 posts to /submit, and any other mode to /query.
        String url = ServerUrls.getHost() + AUTHORIZE_PATH + (mode == 1 ? "/submit" : "/query");
        return new NetworkUtils(context).post(data, url);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no active network, counts as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Same test as isNetworkConnected.
        return isNetworkConnected(context);
    }

    public static boolean isReady(Context context) {
        // Same test as isNetworkConnected.
        return isNetworkConnected(context);
    }

    /** Whether this device is authorized (AuthorizeManager): what the location feature needs. */
    public static boolean isAvailable(Context context) {
        return AuthorizeManager.getInstance(context).isAuthorized();
    }

    public static boolean isWifiEnabled(Context context) {
        // WifiManager is fetched from the application context, not from the caller's context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    public static boolean isMobileDataEnabled(Context context) {
        return MobileDataManager.getInstance(context).isMobileDataEnabled();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being enabled counts as location on.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
