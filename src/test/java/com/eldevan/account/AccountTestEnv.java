package com.eldevan.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.ViewIds;
import com.eldevan.common.account.AccountController;
import com.eldevan.host.AccountServer;
import com.eldevan.host.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The device as the account screens expect it: the stand-in member server on localhost, a phone
 * id and a push client id; and a way to wait for the screens' worker threads.
 */
final class AccountTestEnv {

    /**
     * This is the same IMEI the member server records, so tests can compare the two.
     */
    static final String IMEI = Host.IMEI;

    private AccountTestEnv() {
    }

    static Application setUp() throws Exception {
        Host.install();
        AccountServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The account screens read the phone id and send SMS, so telephony, the permission, a
        // ready SIM and default SMS subscription 1 are set up.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowSmsManager.setDefaultSmsSubscriptionId(1);
        // Tests pass "client-1" to activateAccount and expect it inside the forgot-password SMS.
        new LocalSharedPreference(app).saveGetuiClientId("client-1");
        // AccountController is a process-wide singleton; each test starts with a fresh one.
        Field instance = AccountController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target is null. Renaming instance in AccountController
        // breaks every test at this point.
        instance.set(null, null);
        return app;
    }

    /** Runs the main looper until the condition holds (worker threads post their results there). */
    static void waitFor(Condition condition) throws Exception {
        // 200 rounds with a 25 ms sleep give about 5 s before failing. Each round first runs the
        // tasks posted to the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * This returns null when no toast was shown. A toast whose view lacks ViewIds.toastText would
     * throw NullPointerException here.
     */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(ViewIds.toastText)).getText().toString();
    }
}
