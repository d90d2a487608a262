/*
 * Wraps Android telephony checks: whether this app is the default SMS app, and whether a usable
 * SIM is present. Platform calls that may not exist on a device are reached by reflection, and
 * each method catches every exception and returns a fallback value instead of throwing. hasSimCard
 * asks the primary TelephonyManager first. Only when that SIM is not ready and the device reports
 * multi-SIM support does it probe slots 0 and 1 through hasIccCard. startSosCountdown hands SOS
 * message sending to SosCountdownSmsSender on a new thread.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class SimUtils {
    

    /**
     * Returns -1 below API 19 or when an exception occurs before the comparison, 1 if this package
     * is the default SMS app, and 0 if it is not. When isCheckOnly is false, the result is always
     * 2 once the check succeeds, whether or not the change dialog was launched.
     */
    public static int checkDefaultSmsApp(Context context, boolean isCheckOnly) {
        int isDefaultApp = -1;// no
        int version = Build.VERSION.SDK_INT;
        try {
            if (version >= 19) {
                // Telephony.Sms is found by scanning the nested classes for the simple name "Sms".
                // If none matches, Sms stays null and the getMethod call throws, which the catch
                // turns into -1.
                Class<?> Telephony = Class.forName("android.provider.Telephony");
                Class<?>[] classes = Telephony.getClasses();
                Class<?> Sms = null;
                for (int k = 0; k < classes.length; k++) {
                    if (classes[k].getSimpleName().equals("Sms")) {
                        Sms = classes[k];
                        break;
                    }
                }

                Method get = Sms.getMethod("getDefaultSmsPackage",
                        new Class[] { Context.class });
                String nowPkg = context.getPackageName();
                String defPkg = (String) get.invoke(null, new Object[] { context });

                if (defPkg.equals(nowPkg)) {
                    isDefaultApp = 1;//yes
                } else {
                    isDefaultApp = 0;
                }
                // The change-default intent is started only when this app is not the default; a
                // caller then gets 2 either way.
                if (!isCheckOnly) {
                    if (isDefaultApp == 0) {
                        Intent intent = new Intent(
                                "android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                        intent.putExtra("package", nowPkg);
                        context.startActivity(intent);
                    }
                    isDefaultApp = 2;//next
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDefaultApp;
    }
    
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return true;
        }

        // A non-ready primary SIM on a device without multi-SIM support counts as no SIM.
        if (!isMultiSimEnabled(context)) {
            return false;
        }

        return hasIccCard(context, 0) || hasIccCard(context, 1);
    }

    /**
     * Calls hasIccCard on the "phone_msim" service through reflection. Any failure, such as the
     * class being absent, yields false.
     */
    public static boolean hasIccCard(Context context, int slotId) {
        boolean hasIccCard = false;
        try {
            final Class<?> msimtelephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
            Object msimTelephony = context.getSystemService("phone_msim");
            final Method hasIccCardMethod = msimtelephonyClass.getMethod("hasIccCard", Integer.TYPE);
            hasIccCard = (Boolean) hasIccCardMethod.invoke(msimTelephony, slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasIccCard;
    }

    /**
     * Reflectively calls isMultiSimEnabled on the TelephonyManager's runtime class; returns false
     * if the method is missing or fails.
     */
    public static boolean isMultiSimEnabled(Context context) {
        boolean isMultiSimEnabled = false;
        try {
            TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final Method isMultiSimEnabledMethod = telephonymanager.getClass().getMethod("isMultiSimEnabled");
            isMultiSimEnabled = (Boolean) isMultiSimEnabledMethod.invoke(telephonymanager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMultiSimEnabled;
    }

    /**
     * Each call starts a separate thread, so repeated calls send the SOS messages again.
     */
    public static void startSosCountdown(Context context) {
        Thread t = new Thread(new SosCountdownSmsSender(context));
        t.start();
    }
}
