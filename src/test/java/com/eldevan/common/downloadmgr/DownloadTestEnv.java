/*
 * Sets up a Robolectric device for the download tests. setUp calls Host.install, drops the
 * download controller's static state, registers a temporary folder as a mounted primary volume and
 * turns on Wi-Fi, in that order. Afterwards installPackage and network change the fake device, and
 * waitFor blocks until background work has reported back. All of this lives in static shadows and
 * statics, so setUp must run before each test.
 */
package com.eldevan.common.downloadmgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.eldevan.host.Host;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStorageManager;

/**
 * Device set-up shared by the download tests: the local market server, one storage volume in a
 * temporary folder, and the network.
 */
public final class DownloadTestEnv {

    public static final String LAUNCHER = "com.eldevan.glauncher";

    private DownloadTestEnv() {
    }

    /** Returns the storage folder; downloads land in its ruyiui folder. */
    public static File setUp() throws Exception {
        Host.install();
        // The reset runs before anything fetches the controller, so the first lookup in this test
        // gets a new one.
        resetController();
        Application app = RuntimeEnvironment.getApplication();
        File storage = Files.createTempDirectory("storage").toFile();
        // The temp folder is used for both paths of the volume, which gets a random UUID and the
        // state "mounted", so storage lookups find exactly this one volume.
        StorageVolume volume = new StorageVolume("primary", storage, storage, "storage", true,
                false, false, false, false, 0L, UserHandle.getUserHandleForUid(0), UUID.randomUUID(),
                null, "mounted");
        ShadowStorageManager sm = Shadow.extract(app.getSystemService(StorageManager.class));
        sm.addStorageVolume(volume);
        network(ConnectivityManager.TYPE_WIFI);
        return storage;
    }

    public static void installPackage(String packageName, int versionCode) {
        // After this the shadow package manager reports versionCode for packageName, so a test can
        // choose the installed version that update checks compare against.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A connected network of the given type, or none for -1. */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any negative type, not only -1, clears the active network info.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Runs the main looper until the condition holds (worker threads post to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15000 ms and each round sleeps 20 ms, so the condition is checked at
        // most about 750 times before the AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The controller is a process-wide singleton holding the previous test's application. */
    private static void resetController() throws Exception {
        Field field = DownloadController.class.getDeclaredField("instance");
        field.setAccessible(true);
        // Setting the static field to null forces the next singleton lookup to build a controller
        // for the current application.
        field.set(null, null);
        // The static thread list also outlives each test, so it is emptied as well, while holding
        // the list's own monitor.
        synchronized (DownloadController.downloadingThreads) {
            DownloadController.downloadingThreads.clear();
        }
    }
}
