/*
 * Robolectric tests of the contact editor. It creates a contact from a passed number and names
 * that number's calls. It edits an existing contact's numbers in place. From a home cell it saves
 * the contact as that cell's shortcut, and it refuses a blank name. Each test builds an intent
 * with extras, fills the EditTexts and presses okay through save. It then reads the results back
 * from the contacts, call log and launcher providers using numbersOf and ContactRows.count.
 */
package com.eldevan.glauncher.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.widget.EditText;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A contact is created or edited through RawContacts and Data; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class ContactCreateActivityTest {

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    /**
     * setup drives the activity through its full lifecycle, so the views the tests look up exist.
     */
    private ContactCreateActivity start(Intent intent) {
        return Robolectric.buildActivity(ContactCreateActivity.class, intent).setup().get();
    }

    /**
     * Clicks okay, then polls up to 100 times at 30 ms each, idling the main looper, until the
     * activity finishes. If it never finishes, the method still returns quietly, so callers must
     * assert on isFinishing or on the saved rows.
     */
    private static void save(ContactCreateActivity a) throws InterruptedException {
        a.findViewById(R.id.contact_create_okay).performClick();
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collects the Phone numbers stored under a display name, ordered by type descending. They are
     * joined with single spaces, for example "5557777 5558888". No matching rows gives an empty
     * string after trim.
     */
    private String numbersOf(String name) {
        Cursor c = cr.query(Phone.CONTENT_URI, new String[] { Phone.NUMBER }, Phone.DISPLAY_NAME + "=?",
                new String[] { name }, Phone.TYPE + " DESC");
        StringBuilder b = new StringBuilder();
        while (c.moveToNext()) {
            b.append(c.getString(0)).append(' ');
        }
        c.close();
        return b.toString().trim();
    }

    @Test
    public void savesANewContactAndNamesItsCalls() throws Exception {
        // A call from the number is logged first, so the test can check that saving the contact
        // puts its name on that call.
        ContactRows.addCall(cr, "5557777", 1000L, Calls.INCOMING_TYPE);
        Intent intent = new Intent(app, ContactCreateActivity.class);
        intent.putExtra(ContactManager.COLUMN_NUMBER, "5557777");
        ContactCreateActivity a = start(intent);
        ((EditText) a.findViewById(R.id.contact_create_name)).setText("Dora");
        ((EditText) a.findViewById(R.id.contact_create_phone2)).setText("555 8888");

        save(a);

        assertTrue(a.isFinishing());
        assertEquals("5557777 5558888", numbersOf("Dora"));
        // Exactly one call-log row now carries the new contact's name.
        assertEquals(1, ContactRows.count(cr, Calls.CONTENT_URI, "name='Dora'"));
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Dora", result.getStringExtra(ContactManager.COLUMN_NAME));
        // The result carries the new raw contact id. The -1 default ensures a missing extra fails
        // the check.
        assertTrue(result.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1) > 0);
    }

    @Test
    public void editsTheNumbersOfAnExistingContact() throws Exception {
        long eve = ContactRows.addContact(cr, "Eve", "5550000", "5550002");
        Intent intent = new Intent(app, ContactCreateActivity.class);
        // The raw id comes back as a long but is passed as an int extra, because that is the type
        // the test passes.
        intent.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, (int) eve);
        intent.putExtra(ContactManager.COLUMN_NAME, "Eve");
        intent.putExtra(ContactManager.COLUMN_NUMBER, "5550000");
        intent.putExtra(ContactManager.COLUMN_NUMBER2, "5550002");
        ContactCreateActivity a = start(intent);
        ((EditText) a.findViewById(R.id.contact_create_phone)).setText("5550001");
        ((EditText) a.findViewById(R.id.contact_create_phone2)).setText("");

        save(a);

        // One raw contact remains, so the edit updated the existing contact and did not add a
        // second one.
        assertEquals(1, ContactRows.count(cr, RawContacts.CONTENT_URI, null));
        assertEquals("5550001", numbersOf("Eve"));
    }

    @Test
    public void fromAHomeCellTheContactIsKeptAsTheCellsShortcut() throws Exception {
        Intent intent = new Intent(app, ContactCreateActivity.class);
        // EXTRA_PREFER with screen 5 marks the save as coming from a home cell.
        intent.putExtra(ContactManager.EXTRA_PREFER, true);
        intent.putExtra("screen", 5);
        ContactCreateActivity a = start(intent);
        ((EditText) a.findViewById(R.id.contact_create_name)).setText("Finn");
        ((EditText) a.findViewById(R.id.contact_create_phone)).setText("5554444");

        save(a);

        Intent result = shadowOf(a).getResultIntent();
        int raw = result.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1);
        // Screen 5 is echoed in the result. The shortcut table must hold one row that links item
        // id 5 to the returned raw id.
        assertEquals(5, result.getIntExtra("screen", -1));
        assertEquals("5554444", numbersOf("Finn"));
        assertEquals(1, ContactRows.count(cr, LauncherProvider.SHORTCUT_CONTACT_URI,
                LauncherColumns.ITEM_ID + "=5 AND " + LauncherColumns.CONTACT_ID + "=?", String.valueOf(raw)));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        Intent intent = new Intent(app, ContactCreateActivity.class);
        intent.putExtra(ContactManager.COLUMN_NUMBER, "5557777");
        ContactCreateActivity a = start(intent);
        ((EditText) a.findViewById(R.id.contact_create_name)).setText("  ");

        a.findViewById(R.id.contact_create_okay).performClick();
        // A single idle lets the click be handled; no polling is done because nothing is expected
        // to be saved.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(a.isFinishing());
        // No raw contact was written and the activity stays open.
        assertEquals(0, ContactRows.count(cr, RawContacts.CONTENT_URI, null));
    }
}
