/*
 * Checks the call log screen. Each test inserts calls and contacts, starts PhoneMain, idles the
 * main looper so loading finishes, and builds rows straight from the activity's adapter. The first
 * test expects newest-first order, names resolved from contacts, and every call marked not new. It
 * also checks the clicks that place a call, open the contact and switch tabs. The second test
 * deletes one call with a long press and the rest through edit mode's select-all.
 */
package com.eldevan.glauncher.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.widget.ListItem;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactDetailActivity;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactRows;
import com.eldevan.glauncher.contact.ContactsListActivity;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The call log lists calls newest first, marks them read, calls, opens the contact, deletes. */
@RunWith(RobolectricTestRunner.class)
public class PhoneMainTest {

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    /**
     * Idling after setup lets posted load work finish, so the adapter holds rows when the test
     * reads them.
     */
    private PhoneMain start() {
        PhoneMain activity = Robolectric.buildActivity(PhoneMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Passing no recycled view makes each call build a fresh row with its own listeners.
     */
    private View row(PhoneMain activity, int position) {
        return activity.adapter.getView(position, null, activity.listView);
    }

    @Test
    public void listsNewestFirstMarksReadThenCallsOrOpensTheContact() {
        ContactRows.addContact(cr, "Alice", "5551234");
        ContactRows.addCall(cr, "5551234", 1000L, Calls.INCOMING_TYPE);
        ContactRows.addCall(cr, "5559876", 2000L, Calls.MISSED_TYPE);

        PhoneMain activity = start();

        assertEquals(2, activity.adapter.getCount());
        // The call dated 2000 sorts above the one dated 1000. It has no matching contact, so its
        // name field shows the raw number.
        assertEquals("5559876", ((TextView) row(activity, 0).findViewById(R.id.name)).getText().toString());
        View alice = row(activity, 1);
        assertEquals("Alice", ((TextView) alice.findViewById(R.id.name)).getText().toString());
        // Opening the list is expected to clear the new flag on every call, the missed one
        // included.
        assertEquals(0, ContactRows.count(cr, Calls.CONTENT_URI, "new=1"));

        // As the asserts below show, the content layout starts the call while the calllayout opens
        // contact detail.
        alice.findViewById(R.id.contentlayout).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());

        alice.findViewById(R.id.calllayout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5551234", detail.getStringExtra(ContactManager.COLUMN_NUMBER));

        activity.findViewById(R.id.phone_bottom_dial_layout).performClick();
        assertEquals(PhoneDailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.phone_bottom_contact_list_layout).performClick();
        assertEquals(ContactsListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressDeletesOneAndEditModeDeletesAllSelected() throws Exception {
        ContactRows.addCall(cr, "5550001", 1000L, Calls.OUTGOING_TYPE);
        ContactRows.addCall(cr, "5550002", 2000L, Calls.INCOMING_TYPE);
        ContactRows.addCall(cr, "5550003", 3000L, Calls.MISSED_TYPE);
        PhoneMain activity = start();

        CallLogListItem first = (CallLogListItem) row(activity, 0);
        first.findViewById(R.id.calllayout).performLongClick();
        // After the long press, clicking view H in the row's dialog deletes the top row, the call
        // dated 3000.
        first.dialog.findViewById(ViewIds.H).performClick();
        // awaitCount waits for the deletion to bring the table to 2 rows, that is 3 − 1.
        assertEquals(2, ContactRows.awaitCount(cr, Calls.CONTENT_URI, null, 2));
        assertEquals(0, ContactRows.count(cr, Calls.CONTENT_URI, "number='5550003'"));

        // Menu, "edit" (position 1), select all from the top bar, then delete the selection.
        activity.onMenuOpened(0, null);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.listView);
        assertEquals(R.string.phone_call_log_edit_mode, ((ListItem) menu.getItemAtPosition(1)).getResId());
        menu.performItemClick(menu, 1, 1);
        activity.topBar.findViewById(ViewIds.aJ).performClick();
        // After select all, the static selectedItems holds the two remaining calls.
        assertEquals(2, PhoneMain.selectedItems.size());
        // Clicking the selected count text opens deleteDialog, and its H view deletes both
        // selected calls.
        activity.selectedCountText.performClick();
        activity.deleteDialog.findViewById(ViewIds.H).performClick();
        assertEquals(0, ContactRows.awaitCount(cr, Calls.CONTENT_URI, null, 0));
    }
}
