/*
 * Checks the call history screen for one contact. Four calls are inserted: three on the contact's
 * two numbers and one on an unrelated number. The activity is started with the name and both
 * numbers as extras. The list fills after a background query, so the test polls the main looper
 * until three rows appear. It then deletes the top row through its content view and uses the
 * options menu's first entry to delete the rest, leaving only the unrelated call.
 */
package com.eldevan.glauncher.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.widget.ListView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.widget.ListItem;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactRows;
import com.eldevan.glauncher.tool.TimeUtil;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The call history of one contact (both numbers) is listed; one or all are deleted. */
@RunWith(RobolectricTestRunner.class)
public class CalllogDetailMainTest {

    @Before
    public void setUp() {
        Host.install();
    }

    @Test
    public void listsCallsOfBothNumbersDeletesOneThenAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver cr = app.getContentResolver();
        ContactRows.addCall(cr, "5551234", 1000L, Calls.INCOMING_TYPE);
        ContactRows.addCall(cr, "5559999", 2000L, Calls.OUTGOING_TYPE);
        ContactRows.addCall(cr, "5551234", 3000L, Calls.MISSED_TYPE);
        ContactRows.addCall(cr, "5550000", 4000L, Calls.INCOMING_TYPE);
        Intent intent = new Intent(app, CalllogDetailMain.class);
        intent.putExtra(ContactManager.COLUMN_NAME, "Alice");
        intent.putExtra(ContactManager.COLUMN_NUMBER, "5551234");
        intent.putExtra(ContactManager.COLUMN_NUMBER2, "5559999");
        CalllogDetailMain a = Robolectric.buildActivity(CalllogDetailMain.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(R.id.call_list);
        // Runs up to 100 rounds of a 30 ms sleep plus a main-looper idle, roughly three seconds,
        // so the query can post its result. The assert below fails if the count never reaches 3.
        for (int i = 0; i < 100 && list.getAdapter().getCount() != 3; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getCount());
        // A null duration formats as the missed-call text.
        assertEquals(app.getString(R.string.phone_calllog_detail_missed), TimeUtil.formatDuration(app, null));

        // The assertion expects row 0 to be the call dated 3000, the latest of the three matching
        // calls, so the click removes exactly that row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.content).performClick();
        assertEquals(0, ContactRows.count(cr, Calls.CONTENT_URI, "date=3000"));
        assertEquals(3, ContactRows.count(cr, Calls.CONTENT_URI, null));

        a.onMenuOpened(0, null);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.listView);
        assertEquals(R.string.select_all_delete, ((ListItem) menu.getItemAtPosition(0)).getResId());
        // Deleting all removes this contact's two remaining calls, leaving 3 − 2 = 1 row: the call
        // to 5550000.
        menu.performItemClick(menu, 0, 0);
        assertEquals(1, ContactRows.count(cr, Calls.CONTENT_URI, null));
        assertEquals(1, ContactRows.count(cr, Calls.CONTENT_URI, "number='5550000'"));
    }
}
