/*
 * Starts AutoDownloadService once and waits until seven rows of the download table reach state 11.
 * It then checks that the market row is named Market and that the calculator, set up as installed
 * beforehand, has no row at all.
 */
package com.eldevan.glauncher.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.eldevan.common.downloadmgr.DownloadTestEnv;
import com.eldevan.common.downloadmgr.db.DownloadProvider;
import com.eldevan.glauncher.appmanager.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background queue fills from the update check of each companion app not installed. */
@RunWith(RobolectricTestRunner.class)
public class AutoDownloadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Queries the whole table filtered to state=11 and returns the row count. The cursor is closed
     * on each call because waitFor calls this repeatedly.
     */
    private int finished() {
        Cursor c = app.getContentResolver().query(DownloadProvider.getTableUri(app), null,
                "state=11", null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void queuesEveryCompanionAppThatIsNotInstalled() throws Exception {
        DownloadTestEnv.setUp();
        // The calculator is installed first so the final check can expect no download row for it.
        DownloadTestEnv.installPackage(AppManager.calculatorPackage, 3);

        Robolectric.buildService(AutoDownloadService.class).create().startCommand(0, 1);
        // waitFor keeps re-checking the count until it reaches 7.
        DownloadTestEnv.waitFor(() -> finished() == 7);

        Cursor c = app.getContentResolver().query(DownloadProvider.getTableUri(app),
                new String[] { "name" }, "packagename=?", new String[] { AppManager.marketPackage }, null);
        c.moveToFirst();
        assertEquals("Market", c.getString(0));
        c.close();
        c = app.getContentResolver().query(DownloadProvider.getTableUri(app), null,
                "packagename=?", new String[] { AppManager.calculatorPackage }, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
