/*
 * Robolectric tests of the contact card, on a two-number contact and on a one-number contact. With
 * two numbers, the call button opens a chooser and the chosen number is dialed. The options menu
 * opens the call history with both numbers and deletes the contact. With one number, the message
 * button goes straight to the composer, and location is refused while the device is not
 * authorized. pick drives whatever list dialog is showing and returns the row's label id, so each
 * menu step checks which row it tapped.
 */
package com.eldevan.glauncher.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.ContactsContract.RawContacts;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.widget.ListItem;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.phone.CalllogDetailMain;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The contact card shows the numbers, calls the picked one, opens its history, deletes. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    /** Taps a row of the showing menu; returns its label's string id. */
    private static int pick(int position) {
        // Always reads the most recent AlertDialog, so it must be called right after the dialog it
        // should act on is shown.
        ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.listView);
        list.performItemClick(list, position, position);
        return ((ListItem) list.getItemAtPosition(position)).getResId();
    }

    @Test
    public void showsNumbersCallsThePickedOneOpensHistoryAndDeletes() {
        // ContactRows stores the first number as mobile and the second as home, and the card shows
        // them as the primary and secondary phone.
        long alice = ContactRows.addContact(cr, "Alice", "5551234", "5559999");
        Intent intent = new Intent(app, ContactDetailActivity.class);
        intent.putExtra(ContactManager.COLUMN_CONTACT_ID, (int) alice);
        intent.putExtra(ContactManager.COLUMN_NAME, "Alice");
        ContactDetailActivity a = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();

        assertEquals("5551234", ((TextView) a.findViewById(R.id.contact_detail_primary_phone)).getText().toString());
        assertEquals("5559999", ((TextView) a.findViewById(R.id.contact_detail_secondary_phone)).getText().toString());

        a.findViewById(R.id.contact_detail_call_button).performClick();
        // With two numbers the call button shows a chooser; row 1 is the second number, so the
        // call goes to tel:5559999.
        pick(1);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5559999", call.getDataString());

        // onMenuOpened shows the options menu as a list dialog, which pick then taps.
        a.onMenuOpened(0, null);
        assertEquals(R.string.calllog_tip, pick(0));
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(CalllogDetailMain.class.getName(), history.getComponent().getClassName());
        // The history screen gets both of the contact's numbers as two separate extras.
        assertEquals("5551234", history.getStringExtra(ContactManager.COLUMN_NUMBER));
        assertEquals("5559999", history.getStringExtra(ContactManager.COLUMN_NUMBER2));

        a.onMenuOpened(0, null);
        // Row 3 of the options menu is delete. The click on the dialog's ViewIds.H view is
        // followed by checks that the raw contact is gone and the activity has finished.
        assertEquals(R.string.contact_detail_delete, pick(3));
        a.alertDialog.findViewById(ViewIds.H).performClick();
        assertEquals(0, ContactRows.count(cr, RawContacts.CONTENT_URI, null));
        assertTrue(a.isFinishing());
        // The default of true means that reading false shows the result really carries a delete
        // extra set to false.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("delete", true));
    }

    /** One number: message opens the composer; location stays refused while the device is not authorized. */
    @Test
    public void messagesTheNumberAndRefusesLocationWithoutAuthorization() {
        long bob = ContactRows.addContact(cr, "Bob", "5552222");
        Intent intent = new Intent(app, ContactDetailActivity.class);
        intent.putExtra(ContactManager.COLUMN_CONTACT_ID, (int) bob);
        intent.putExtra(ContactManager.COLUMN_NAME, "Bob");
        ContactDetailActivity a = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();

        // With a single number, the message button opens MessageCompose straight away and passes
        // the number as the "number" extra.
        a.findViewById(R.id.contact_detail_sms_button).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageCompose.class.getName(), sms.getComponent().getClassName());
        assertEquals("5552222", sms.getStringExtra("number"));

        a.findViewById(R.id.contact_location).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // The toast uses a custom view, so its text is read from the ViewIds.toastText child
        // rather than from the toast itself.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewIds.toastText);
        assertEquals(app.getString(R.string.smartcare_imei_invalidate), toast.getText().toString());
    }
}
