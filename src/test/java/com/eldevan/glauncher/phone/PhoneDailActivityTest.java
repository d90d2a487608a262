/*
 * Exercises the dialler activity. Number keys append digits to numberField, and a query on a
 * worker thread fills the match list with contacts whose numbers start with those digits. The head
 * view then offers a call to the first match or, when nothing matches, a new contact. Other tests
 * cover the repeating backspace, a service code passed through unchanged, and the SIM-slot
 * chooser. Singletons are reset before Host is installed, and the activity's fields are read
 * directly.
 */
package com.eldevan.glauncher.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactCreateActivity;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactRows;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.host.Host;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The dialler builds the number, lists matching contacts, calls, creates a new contact. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDailActivityTest {

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Host.install();
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    /**
     * Clicks the view with the given id the given number of times, one click per digit or delete.
     */
    private static void press(PhoneDailActivity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    /** Lets the match query (on its worker thread) come back. */
    private static void awaitMatches(ListView list, int expected) throws InterruptedException {
        // Polls up to 100 times, 30 ms apart, idling the main looper each round. The i < 2 term
        // forces at least two rounds even when the count already matches, so an expected 0 is not
        // accepted before the query has had a chance to come back.
        for (int i = 0; i < 100 && (list.getAdapter().getCount() != expected || i < 2); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keysListNumbersStartingWithThemThenCallOrCreate() throws Exception {
        ContactRows.addContact(cr, "Alice", "5551234");
        ContactRows.addContact(cr, "Bob", "5552000");
        ContactRows.addContact(cr, "Carol", "1235551");
        SettingsPrefs.getInstance(app).setSmsEnabled(true);
        PhoneDailActivity a = Robolectric.buildActivity(PhoneDailActivity.class).setup().get();
        ListView matches = (ListView) a.dialList.findViewById(R.id.query_list);

        press(a, R.id.btn_5, 3);
        assertEquals("555", a.numberField.getText().toString());
        // the key tone plays when its setting is on
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(a, "player")).isPlaying());
        awaitMatches(matches, 2);
        // Carol's number holds 555 but does not start with it.
        assertEquals(2, matches.getAdapter().getCount());
        // The count text must be dial_entry_find_info formatted with 2, and the head's call button
        // must dial 5551234, Alice's number.
        View head = a.dialHead.findViewById(R.id.contact_entry_item);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(app.getString(R.string.dial_entry_find_info, 2),
                ((TextView) head.findViewById(R.id.contact_count)).getText().toString());
        head.findViewById(R.id.contact_call_button).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());

        // Three deletes clear 555 and three presses of 9 give 999, which no stored number starts
        // with. The list is therefore expected to empty and the create entry to show.
        press(a, R.id.key_back, 3);
        press(a, R.id.btn_9, 3);
        awaitMatches(matches, 0);
        View create = a.dialHead.findViewById(R.id.contact_entry_detail);
        assertEquals(View.VISIBLE, create.getVisibility());
        create.performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactCreateActivity.class.getName(), add.getComponent().getClassName());
        // The typed digits travel to the create screen as the number extra.
        assertEquals("999", add.getStringExtra(ContactManager.COLUMN_NUMBER));

        // The main call button dials whatever the field holds, here 999.
        a.findViewById(R.id.dial_call_button).performClick();
        assertEquals("tel:999", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void heldBackspaceRepeatsUntilReleased() {
        PhoneDailActivity a = Robolectric.buildActivity(PhoneDailActivity.class).setup().get();
        a.numberField.setText("123456");
        long down = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the button stays pressed while the looper runs past the
        // long-press timeout plus 120 ms. Repeats then remove digits, and at most four of the six
        // may remain.
        a.deleteButton.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 120, TimeUnit.MILLISECONDS);
        int held = a.numberField.length();
        assertTrue("several digits removed while held: " + held, held <= 4);

        long up = SystemClock.uptimeMillis();
        // After ACTION_UP another 300 ms of looper time must remove nothing more, which shows the
        // repeat stopped.
        a.deleteButton.onTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(held, a.numberField.length());
    }

    @Test
    public void aServiceCodeIsCalledWithItsHash() {
        PhoneDailActivity a = Robolectric.buildActivity(PhoneDailActivity.class).setup().get();
        a.numberField.setText("*100#");
        a.findViewById(R.id.dial_call_button).performClick();
        // The # must survive in the scheme-specific part of the call data.
        assertEquals("*100#", shadowOf(a).getNextStartedActivity().getData().getSchemeSpecificPart());

        a.confirmDialog = new ItemListDialog(a);
        // Position 0 of the slot chooser must also pass the code through intact.
        new DialSlotClickListener(a, "*100#").onItemClick(null, null, 0, 0);
        assertEquals("*100#", shadowOf(a).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void simChooserCallsThroughTheChosenSlot() {
        PhoneDailActivity a = Robolectric.buildActivity(PhoneDailActivity.class).setup().get();
        a.confirmDialog = new ItemListDialog(a);
        // Position 1 is expected to put slot 1 in the com.android.phone.extra.slot extra; -1 is
        // only the default read back when the extra is missing.
        new DialSlotClickListener(a, "5551234").onItemClick(null, null, 1, 1);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals("tel:5551234", call.getDataString());
        assertEquals(1, call.getIntExtra("com.android.phone.extra.slot", -1));
    }
}
