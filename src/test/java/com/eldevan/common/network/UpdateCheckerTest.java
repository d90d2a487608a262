/*
 * Runs UpdateChecker in the download test environment and records which listener callback fires.
 * The check helper sets the installed version, starts the check for a package and waits until the
 * first outcome arrives. The tests cover installed versions below, equal to and above the server's
 * 30, and a package the server does not know.
 */
package com.eldevan.common.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.downloadmgr.DownloadTestEnv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update check against the market's apk record. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DownloadTestEnv.setUp();
    }

    /**
     * Outcomes are collected in a list because the anonymous listener cannot assign a local
     * variable. Only the first recorded outcome is returned.
     */
    private String check(String packageName, int version, UpdateChecker checker) throws Exception {
        List<String> result = new ArrayList<String>();
        checker.setRequestedVersion(app, version);
        checker.setListener(new UpdateListener() {
            public void onUpToDate() {
                result.add("up to date");
            }

            public void onUpdateAvailable() {
                result.add("update");
            }

            public void onCheckFailed() {
                result.add("failed");
            }
        });
        checker.checkUpdate(packageName);
        // waitFor idles the main looper between checks, and it throws if no callback has been
        // recorded before its deadline.
        DownloadTestEnv.waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void onlyAHigherServerVersionIsAnUpdate() throws Exception {
        UpdateChecker checker = new UpdateChecker(app);
        // Version 29 against the server's 30 counts as an update. The stored record then holds the
        // version, the name, and download and icon URLs built from the server host.
        assertEquals("update", check("com.eldevan.market", 29, checker));
        assertEquals(30, checker.getUpdateInfo().versionCode);
        assertEquals("Market", checker.getUpdateInfo().displayName);
        assertEquals(ServerUrls.getHost()
                + "/index.php/Mobile/Download/get?ptype=2&productId=2&url=apk/com.eldevan.market.apk",
                checker.getUpdateInfo().downloadUrl);
        assertEquals(ServerUrls.getHost() + "/Public/uploads/icon/com.eldevan.market.png",
                checker.getUpdateInfo().iconUrl);

        // Equal and higher versions are both up to date. Each case uses a new checker, so the
        // earlier record plays no part.
        assertEquals("up to date", check("com.eldevan.market", 30, new UpdateChecker(app)));
        assertEquals("up to date", check("com.eldevan.market", 31, new UpdateChecker(app)));
    }

    @Test
    public void anUnknownPackageFailsTheCheck() throws Exception {
        UpdateChecker checker = new UpdateChecker(app);
        assertEquals("failed", check("com.example.unknown", 0, checker));
        // A failed check leaves no update record.
        assertEquals(null, checker.getUpdateInfo());
    }
}
