/*
 * Reads and toggles the device's mobile data setting by calling ConnectivityManager methods found
 * by name through reflection, and sends start or stop broadcasts before each toggle.
 * enableMobileData and disableMobileData query getMobileDataEnabled first and call
 * setMobileDataEnabled only when the setting differs from the target. isMobileDataEnabled falls
 * back to checking whether the active network is mobile when the GeminiSmsManager class exists.
 * The shared instance from getInstance keeps the first context it was given.
 */
package com.eldevan.common.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.eldevan.common.StringIds;
import com.eldevan.common.widget.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Switches mobile data on and off through ConnectivityManager reflection.
 */
public class MobileDataManager {

    public static String DEVICE_MODEL = "CB-P300";
    /**
     * Plain action strings for the implicit broadcasts sent before toggling.
     */
    public static String ACTION_START = "start";
    public static String ACTION_STOP = "stop";

    private Context context;
    private static MobileDataManager instance = null;

    /**
     * Keeps the application context when one is available, so the object does not hold on to an
     * activity.
     */
    public MobileDataManager(Context context) {
        if (this.context == null)
        {
            Context temp = context.getApplicationContext();
            if (temp != null)
            {
                this.context = temp;
            }
            else
            {
                this.context = context;
            }
        }
    }

    /**
     * Lazily creates one shared instance; the context passed on later calls is ignored.
     */
    public static MobileDataManager getInstance(Context context) {
        if (instance == null)
        {
            instance = new MobileDataManager(context);
        }
        return instance;
    }

    private void broadcastStart() {
        Intent intent = new Intent();
        intent.setAction(ACTION_START);
        context.sendBroadcast(intent);
    }

    public void broadcastStop() {
        Intent intent = new Intent();
        intent.setAction(ACTION_STOP);
        context.sendBroadcast(intent);
    }

    public boolean callConnectivityMethod(String methodName, Object object[])
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        @SuppressWarnings("rawtypes")
        Class connectivityManagerClass = connectivityManager.getClass();
        // A non-null array makes the lookup search for a method taking one parameter of the
        // array's own class, Object[] here. A null array searches for a no-argument method and
        // invokes it with no arguments.
        @SuppressWarnings("rawtypes")
        Class[] argsMethod = object != null ? new Class[] { object.getClass() }
                : null;
        Method method = connectivityManagerClass.getMethod(methodName,
                argsMethod);
        Object ooo = method.invoke(connectivityManager, object);
        // The target must return a Boolean: another type throws ClassCastException, and a null
        // result fails when unboxed for the return.
        return (Boolean)ooo;
    }

    public Object callConnectivityBoolean(String methodName, boolean object)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        @SuppressWarnings("rawtypes")
        Class connectivityManagerClass = connectivityManager.getClass();
        // Looks up a method with one primitive boolean parameter; invoke boxes the argument and
        // unboxes it for the call.
        @SuppressWarnings("rawtypes")
        Class[] argsMethod = new Class[] { boolean.class };
        Method method = connectivityManagerClass.getMethod(methodName,
                argsMethod);
        Object ooo = method.invoke(connectivityManager, object);
        return ooo;
    }

    public boolean isGeminiSupported() {
        try {
            // Detects the class by name; any failure to load it reports false.
            Class.forName("android.telephony.gemini.GeminiSmsManager");

            return true;
        } catch (Exception e) {

            return false;
        }

    }

    public boolean isMobileNetworkActive() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all, or a Wi-Fi one, counts as inactive.
        if (networkInfo != null
                && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        } else {
            // NetworkType :
            // ConnectivityManager.TYPE_MOBILE 0
            // ConnectivityManager.TYPE_WIFI 1
            // ConnectivityManager.TYPE_WIMAX 6
            return false;
        }
    }

    public boolean isMobileDataEnabled() {
        boolean ret = false;

        // When the GeminiSmsManager class exists, the reflective getter is skipped and the answer
        // is whether the active network is mobile.
        if (isGeminiSupported()) {
            ret = isMobileNetworkActive();
        } else {
            try {
                // Any reflection failure leaves ret false, so such a device reports data as off.
                ret = callConnectivityMethod("getMobileDataEnabled", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public boolean isSimReady() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        return false;
    }

    public final void enableMobileData() {
        // When NetworkUtils reports a connection, a stop broadcast and a notice toast are sent;
        // otherwise a start broadcast. Either way the toggle below still runs.
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);

        if (isConnected) {
            broadcastStop();
            ToastUtil.showToast(context,
                    context.getString(StringIds.mobile_data_switch_notice));
        } else {
            broadcastStart();
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // Reads the current setting first so setMobileDataEnabled(true) runs only when data is
            // off; failures at either step are printed and swallowed.
            boolean ret = callConnectivityMethod("getMobileDataEnabled", null);
            if (!ret) {
                callConnectivityBoolean("setMobileDataEnabled", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void disableMobileData() {
        // Unlike enableMobileData, the start broadcast is sent unconditionally.
        broadcastStart();

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            boolean ret = callConnectivityMethod("getMobileDataEnabled", null);
            // Calls setMobileDataEnabled(false) only when the getter reports data on.
            if (ret) {
                callConnectivityBoolean("setMobileDataEnabled", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
