/*
 * Static helpers for SMS-based account actions and SIM checks on Android. sendSms hands the work
 * to an MmsSendTask on a new thread. checkKitkatSms reads or requests default-SMS-app status by
 * reflection on android.provider.Telephony. checkHasSim falls back to the per-slot _Qualcomm
 * helpers when the plain TelephonyManager does not report a ready SIM. Each reflective helper
 * catches every Exception, prints it and returns a fallback value (null, -1 or false) instead of
 * throwing.
 */
package com.eldevan.account.mms;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class MmsUtils {

    private static final String TAG = "AccountMmsUtils";
    public static String PREFERENCE_NAME = "ruyiui_preference";
    public static String APK_DOWNLOAD_PATH = "/ruyiui/";
    /**
     * MmsSendTask.run switches on these type codes to pick the message body; any other value sends
     * nothing.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGETPWD = 2;
    public static final int TYPE_REBIND = 3;


    /**
     * 在后台线程中按类型发送账号相关短信（注册、忘记密码、重新绑定）
     */
    public static void sendSms(Context context, int type, String token,
                               int simSlot, String command) {
        // Starts a new, unpooled thread on every call. The method returns before the SMS is sent
        // and reports no result or failure to the caller.
        new Thread(new MmsSendTask(type, context, token, simSlot, command)).start();
    }

    /**
     * Returns 1 or 0 when isCheck is true, meaning this app is or is not the default SMS app.
     * Returns 2 when isCheck is false, after launching the change-default prompt if needed.
     * Returns -1 below API 19, when no Sms inner class is found, or when reflection throws.
     */
    public static int checkKitkatSms(Context context, boolean isCheck) {
        boolean isSms = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            if (sdkVersion >= 19) { // KITKAT
                // Telephony.Sms is reached by reflection, so no compile-time reference to the API
                // 19 class is needed.
                Class telephonyClass = Class.forName("android.provider.Telephony");
                Class[] innDeclaredClasses = telephonyClass.getClasses();
                for (int i = 0; i < innDeclaredClasses.length; i++) {
                    Class cls = (Class) innDeclaredClasses[i];
                    if (cls.getSimpleName().equals("Sms")) {
                        Method method = cls.getMethod("getDefaultSmsPackage", new Class[]{Context.class});
                        String packageName = context.getPackageName();
                        isSms = ((String) method.invoke(null, new Object[]{context})).equals(packageName);
                        if (isCheck) {
                            return isSms ? 1 : 0;
                        } else {
                            if (!isSms) {
                                // Asks the system to show the prompt for making this package the
                                // default SMS app. The user's choice is not awaited, so 2 only
                                // means the request was started.
                                Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                                intent.putExtra("package", packageName);
                                context.startActivity(intent);
                            }
                            return 2;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns true when the default TelephonyManager reports SIM_STATE_READY. Otherwise it returns
     * true only when isQualcommDoubleSimPhone is true and slot 0 or slot 1 reports an ICC card. A
     * single-SIM phone whose SIM is not ready gets false.
     */
    public static boolean checkHasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            if (isQualcommDoubleSimPhone(context)) {
                return hasIccCard_Qualcomm(context, 0) || hasIccCard_Qualcomm(context, 1);
            }
        } else {
            return true;
        }
        return false;
    }

    public static boolean isQualcommDoubleSimPhone(Context context) {
        Class<?>[] paramTypes = new Class<?>[1];
        paramTypes[0] = int.class;
        try {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // isMultiSimEnabled is looked up on the manager's runtime class. A device without that
            // method throws NoSuchMethodException, which gives false.
            Method getSimStateGemini = mgr.getClass().getMethod("isMultiSimEnabled");
            return (Boolean) getSimStateGemini.invoke(mgr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calls getSubscriberId(int) by reflection on the telephony_msim service, using the class name
     * only to find the method. Returns null if the class or method is absent or the call fails.
     */
    public static String getImsi_Qualcomm(Context context, int simSlot) {
        String imsi = null;
        String className = "android.telephony.MSimTelephonyManager";
        String methodName = "getSubscriberId";
        String serviceName = Context.TELEPHONY_SERVICE + "_msim";
        Class<?>[] paramTypes = new Class<?>[1];
        paramTypes[0] = int.class;
        try {
            Class<?> clazz = Class.forName(className);
            Object manager = context.getSystemService(serviceName);
            Method m = clazz.getMethod(methodName, paramTypes);
            Object[] params = new Object[1];
            params[0] = simSlot;
            imsi = (String) m.invoke(manager, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imsi;
    }

    /**
     * Follows the same reflective path as getImsi_Qualcomm, but for getLine1Number; returns null
     * on any failure.
     */
    public static String getLine1Number_Qualcomm(Context context, int simSlot) {
        String number = null;
        String className = "android.telephony.MSimTelephonyManager";
        String methodName = "getLine1Number";
        String serviceName = Context.TELEPHONY_SERVICE + "_msim";
        Class<?>[] paramTypes = new Class<?>[1];
        paramTypes[0] = int.class;
        try {
            Class<?> clazz = Class.forName(className);
            Object manager = context.getSystemService(serviceName);
            Method m = clazz.getMethod(methodName, paramTypes);
            Object[] params = new Object[1];
            params[0] = simSlot;
            number = (String) m.invoke(manager, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return number;
    }

    /**
     * Follows the same reflective path for getSimState. The value -1 marks failure and differs
     * from the TelephonyManager SIM_STATE values, which start at 0.
     */
    public static int getSimState_Qualcomm(Context context, int simSlot) {
        int simState = -1;
        String className = "android.telephony.MSimTelephonyManager";
        String methodName = "getSimState";
        String serviceName = Context.TELEPHONY_SERVICE + "_msim";
        Class<?>[] paramTypes = new Class<?>[1];
        paramTypes[0] = int.class;
        try {
            Class<?> clazz = Class.forName(className);
            Object manager = context.getSystemService(serviceName);
            Method m = clazz.getMethod(methodName, paramTypes);
            Object[] params = new Object[1];
            params[0] = simSlot;
            simState = (Integer) m.invoke(manager, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return simState;
    }

    /**
     * Follows the same reflective path for hasIccCard. It returns false on any failure, so a
     * missing method looks the same as an empty slot.
     */
    public static boolean hasIccCard_Qualcomm(Context context, int simSlot) {
        boolean hasIccCard = false;
        String className = "android.telephony.MSimTelephonyManager";
        String methodName = "hasIccCard";
        String serviceName = Context.TELEPHONY_SERVICE + "_msim";
        Class<?>[] paramTypes = new Class<?>[1];
        paramTypes[0] = int.class;
        try {
            Class<?> clazz = Class.forName(className);
            Object manager = context.getSystemService(serviceName);
            Method m = clazz.getMethod(methodName, paramTypes);
            Object[] params = new Object[1];
            params[0] = simSlot;
            hasIccCard = (Boolean) m.invoke(manager, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasIccCard;
    }

    public final static int SDK_DEFAULT = 0;
    public final static int SDK_MTK = 1;
    public final static int SDK_ZHANXU = 2;
    public final static int SDK_GAOTONG = 3;

    /**
     * Always returns 0, the value of SDK_DEFAULT, whatever context is passed.
     */
    public static int getSdkType(Context context) {
        return 0;
    }

}
