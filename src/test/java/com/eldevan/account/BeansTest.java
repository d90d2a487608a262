/*
 * Drives the free-beans and bills screens against AccountServer, with one activated member holding
 * 300 beans. Signing in from the first list row raises the balance to 320, both locally and on the
 * server, and disables that row's button. The bills screen then deletes the single resulting bill
 * through the options dialog, row selection and confirmation. The other tests check that a
 * recycled row view acts for the row it is rebound to, and that sign-in counts as done only for a
 * record dated today.
 */
package com.eldevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.account.AccountColumns;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountProvider;
import com.eldevan.common.device.DateFormatter;
import com.eldevan.host.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Free beans (daily sign-in, once a day) and the bills list with delete. */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AccountTestEnv.setUp();
        // The member's password is stored encoded, and activateAccount is given the same encoded
        // value. -1 is the result this code expects on success.
        AccountServer.addMember("200003", DateFormatter.encode("1234"), 300);
        assertEquals(-1, AccountController.getInstance(app).activateAccount(app, "200003",
                DateFormatter.encode("1234"), "client-1"));
    }

    private FreeGetDouUI openFreeBeans() throws Exception {
        final FreeGetDouUI free = Robolectric.buildActivity(FreeGetDouUI.class).setup().get();
        // Waits until the screen has sent getConsumeList to the server before any row is clicked.
        AccountTestEnv.waitFor(() -> AccountServer.commands.contains("getConsumeList"));
        return free;
    }

    @Test
    public void dailySignInAddsBeansOnceAndBillCanBeDeleted() throws Exception {
        final FreeGetDouUI free = openFreeBeans();
        ListView list = (ListView) free.findViewById(R.id.freedouList);
        // getView with no view to recycle builds a fresh row 0, whose button starts the daily
        // sign-in.
        list.getAdapter().getView(0, null, list).findViewById(R.id.doubtn).performClick();
        AccountTestEnv.waitFor(() -> ((DouItem) free.mListData.get(0)).signed);
        // 300 plus the 20-bean sign-in gives 320, both in the stored account and on the server.
        assertEquals(320, AccountController.getInstance(app).getAccountModel(app, false).count);
        assertEquals(320, AccountServer.member("200003").money);
        // A freshly built row 0 now shows the completesign text and a disabled button, so a second
        // sign-in on the same day cannot be started.
        Button again = (Button) list.getAdapter().getView(0, null, list).findViewById(R.id.doubtn);
        assertEquals(app.getString(R.string.completesign), again.getText().toString());
        assertFalse(again.isEnabled());

        final ConsumeBill bill = Robolectric.buildActivity(ConsumeBill.class).setup().get();
        // The sign-in produced exactly one bill, which is the one deleted below.
        AccountTestEnv.waitFor(() -> bill.mList != null && bill.mList.size() == 1);
        bill.findViewById(ViewIds.aJ).performClick(); // the top bar's right button: options
        ((ListView) ShadowDialog.getLatestDialog().getWindow().findViewById(ViewIds.listView))
                .performItemClick(null, 0, 0);
        // After the first options entry is picked, row 0 is selected and the delete action is
        // confirmed in the next dialog.
        View row = bill.mListView.getAdapter().getView(0, null, bill.mListView);
        bill.mListView.performItemClick(row, 0, 0);
        bill.findViewById(R.id.choice_delete_perform_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.H).performClick();
        AccountTestEnv.waitFor(() -> app.getString(R.string.delete_success).equals(AccountTestEnv.lastToast()));
        // Deleting a bill leaves the balance at 320, sends deleteConsume and empties the local
        // consume table.
        assertTrue(AccountServer.member("200003").money == 320 && AccountServer.commands.contains("deleteConsume"));
        assertEquals(0, app.getContentResolver().query(AccountProvider.consumeUri, null, null, null, null).getCount());
    }

    @Test
    public void aRecycledRowActsForItsOwnPosition() throws Exception {
        FreeGetDouUI free = openFreeBeans();
        ListView list = (ListView) free.findViewById(R.id.freedouList);
        // The view built for row 0 is passed in as the recycled view for row 1. Its click must act
        // for row 1, which starts a chooser intent and later raises the server balance above 300.
        View first = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, first, list).findViewById(R.id.doubtn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(free).getNextStartedActivity().getAction());
        AccountTestEnv.waitFor(() -> AccountServer.member("200003").money > 300);
    }

    @Test
    public void signInCountsAsDoneOnlyForARecordDatedToday() throws Exception {
        FreeGetDouUI free = openFreeBeans();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ContentValues row = new ContentValues();
        row.put(AccountColumns.consumeProductIdKey, "2");
        row.put(AccountColumns.consumeTypeKey, 1);
        // A record 26 hours old always falls on an earlier calendar day, whatever the current
        // hour, so row 0 must report not signed.
        row.put(AccountColumns.consumeTimeKey, df.format(new Date(System.currentTimeMillis() - 26L * 3600 * 1000)));
        app.getContentResolver().insert(AccountProvider.consumeUri, row);
        assertFalse(free.displayState(0, new DouItem(free)).signed);

        // The old record is cleared so that only the record dated now remains.
        app.getContentResolver().delete(AccountProvider.consumeUri, null, null);
        row.put(AccountColumns.consumeTimeKey, df.format(new Date()));
        app.getContentResolver().insert(AccountProvider.consumeUri, row);
        assertTrue(free.displayState(0, new DouItem(free)).signed);
        // The record counts only for row 0; row 1 stays unsigned.
        assertFalse(free.displayState(1, new DouItem(free)).signed);
    }
}
