/*
 * Robolectric tests of the contact list in browse, single-pick, multi-pick and select modes. start
 * opens the list in a mode and waits until the adapter reaches the expected row count, because
 * rows load in the background. Browsing lists only contacts that have a number and opens the
 * detail or the editor. A letter index groups the names by first letter. Single and multi pick
 * return the chosen contacts as result extras. Deletes work by long press and through select mode.
 */
package com.eldevan.glauncher.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.widget.ListItem;
import com.eldevan.glauncher.R;
import com.eldevan.host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The contact list browses, groups by letter, picks one or several, deletes. */
@RunWith(RobolectricTestRunner.class)
public class ContactsListActivityTest {

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    /**
     * Polls up to 100 times at 30 ms each, idling the main looper, and then asserts the count. A
     * test therefore fails here if the expected rows never load.
     */
    private ContactsListActivity start(int mode, int expectedRows) throws InterruptedException {
        Intent intent = new Intent(app, ContactsListActivity.class);
        intent.putExtra(ContactManager.COLUMN_MODE, mode);
        ContactsListActivity a = Robolectric.buildActivity(ContactsListActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && a.adapter.getCount() != expectedRows; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expectedRows, a.adapter.getCount());
        return a;
    }

    @Test
    public void browsesContactsWithANumberAndOpensDetailOrCreation() throws Exception {
        ContactRows.addContact(cr, "Alice", "5551234");
        long bob = ContactRows.addContact(cr, "Bob", "5552000");
        // Three contacts exist but only two rows are expected, so the contact with no number is
        // left out; mode -1 is plain browsing.
        ContactRows.addContact(cr, "Nobody");
        ContactsListActivity a = start(-1, 2);

        // Row 1 is the second contact, and its raw id is passed to the detail as
        // COLUMN_CONTACT_ID.
        a.listView.performItemClick(null, 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bob, detail.getIntExtra(ContactManager.COLUMN_CONTACT_ID, -1));
        assertEquals("Bob", detail.getStringExtra(ContactManager.COLUMN_NAME));

        a.findViewById(R.id.create_button).performClick();
        assertEquals(ContactCreateActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void surnameIndexGroupsNamesByFirstLetter() throws Exception {
        ContactRows.addContact(cr, "Alice", "5551234");
        ContactRows.addContact(cr, "adam", "5551000");
        ContactRows.addContact(cr, "Bob", "5552000");
        // A name that starts with a digit is expected to fall under the "#" group.
        ContactRows.addContact(cr, "7 Eleven", "5553000");
        ContactsListActivity a = start(-1, 4);

        ListView list = (ListView) a.listWidget.findViewById(R.id.contact_list);
        ListAdapter groups = list.getAdapter();
        // Four contacts form three groups: one letter group holding two names that differ in case,
        // one single-letter group, and "#".
        assertEquals(3, groups.getCount());
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < groups.getCount(); i++) {
            View row = groups.getView(i, null, list);
            String title = ((TextView) row.findViewById(R.id.header)).getText().toString();
            titles.add(title);
            if ("A".equals(title)) {
                // "Alice" and "adam" share the letter but not the first character.
                assertEquals(new HashSet<String>(Arrays.asList("A", "a")), new HashSet<String>(Arrays.asList(
                        ((TextView) row.findViewById(R.id.name)).getText().toString(),
                        ((TextView) row.findViewById(R.id.number)).getText().toString())));
                // In the A group, the name and number views show the two first characters in
                // either order, and the type view is hidden.
                assertEquals(View.INVISIBLE, row.findViewById(R.id.type).getVisibility());
            }
        }
        // Only the presence of the three titles is checked, not their order.
        assertTrue(titles.containsAll(Arrays.asList("A", "B", "#")));
    }

    @Test
    public void pickModesReturnTheChosenContacts() throws Exception {
        long alice = ContactRows.addContact(cr, "Alice", "5551234", "5559999");
        ContactRows.addContact(cr, "Bob", "5552000");

        ContactsListActivity single = start(ContactsListActivity.MODE_PICK_SINGLE, 2);
        single.listView.performItemClick(null, 0, 0);
        assertTrue(single.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        Intent one = shadowOf(single).getResultIntent();
        // In single-pick mode, the first row returns the same value as both contact id and raw id,
        // plus the contact's first number.
        assertEquals(alice, one.getIntExtra(ContactManager.COLUMN_CONTACT_ID, -1));
        assertEquals(alice, one.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1));
        assertEquals("Alice", one.getStringExtra(ContactManager.COLUMN_NAME));
        assertEquals("5551234", one.getStringExtra(ContactManager.COLUMN_NUMBER));

        // Multi-pick lists a header and a separator (around no recent calls) before the contacts.
        ContactsListActivity multi = start(ContactsListActivity.MODE_PICK_MULTI, 4);
        // Positions 2 and 3 are the two contacts, after the two leading rows.
        multi.listView.performItemClick(null, 2, 0);
        multi.listView.performItemClick(null, 3, 0);
        multi.findViewById(R.id.confirm_button).performClick();
        Intent several = shadowOf(multi).getResultIntent();
        ArrayList<String> names = several.getStringArrayListExtra(ContactManager.COLUMN_NAME);
        ArrayList<String> numbers = several.getStringArrayListExtra(ContactManager.COLUMN_NUMBER);
        // The order of the names is not fixed, so each number is found by the index of its name.
        assertEquals(2, names.size());
        assertEquals(numbers.get(names.indexOf("Alice")), "5551234");
        assertEquals(numbers.get(names.indexOf("Bob")), "5552000");
    }

    @Test
    public void deletesOneOnLongPressAndTheSelectionInSelectMode() throws Exception {
        ContactRows.addContact(cr, "Alice", "5551234");
        ContactRows.addContact(cr, "Bob", "5552000");
        ContactRows.addContact(cr, "Carol", "5553000");
        ContactsListActivity a = start(-1, 3);

        // The long-click listener is called directly for row 0. The deletion is then confirmed
        // through the dialog's ViewIds.H view.
        a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, null, 0, 0);
        a.confirmDialog.findViewById(ViewIds.H).performClick();
        // The delete reaches the provider asynchronously, so the count is awaited rather than read
        // once.
        assertEquals(2, ContactRows.awaitCount(cr, RawContacts.CONTENT_URI, null, 2));
        assertEquals(0, ContactRows.count(cr, RawContacts.CONTENT_URI, "display_name='Alice'"));

        // A fresh list is started for the two remaining contacts, to test select mode.
        a = start(-1, 2);
        a.onMenuOpened(0, null);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.listView);
        // Row 1 of the options menu is select_mode, and tapping it turns on multiSelect.
        assertEquals(R.string.select_mode, ((ListItem) menu.getItemAtPosition(1)).getResId());
        menu.performItemClick(menu, 1, 1);
        assertTrue(a.multiSelect);
        // After the click on the top bar's ViewIds.aJ view, both rows are selected.
        a.topBar.findViewById(ViewIds.aJ).performClick();
        assertEquals(2, a.selectedItems.size());
        a.confirmBar.performClick();
        a.deleteDialog.findViewById(ViewIds.H).performClick();
        // Confirming the selection and its delete dialog removes every raw contact, which is
        // awaited because the delete finishes off the main thread.
        assertEquals(0, ContactRows.awaitCount(cr, RawContacts.CONTENT_URI, null, 0));
    }
}
