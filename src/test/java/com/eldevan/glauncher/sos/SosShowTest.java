/*
 * Exercises the SOS screen. With no SOS contact it hands over to the wizard's SOS steps. With
 * contacts saved it counts down, calls the first number and texts each saved number. The SentTexts
 * shadow records the texts in a static synchronized list, which the countdown helper clears,
 * drives through the countdown on the main looper clock and then polls briefly until both texts
 * have arrived. Contacts are written into the contacts provider and registered through SosManager,
 * which setUp binds to this test's application.
 */
package com.eldevan.glauncher.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.Singletons;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SosShowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // bound to this test's application before a thread left over from an earlier test's SOS
        // call can create it with that test's context
        SosManager.getInstance(app);
        Host.install();
    }

    /**
     * Robolectric's SmsManager shadow, keeping every text sent rather than the last one; given in
     * robolectric.properties, as the default SmsManager outlives a test.
     */
    @Implements(SmsManager.class)
    public static class SentTexts extends ShadowSmsManager {
        /**
         * Static, so the list outlives the shadow instance that recorded a text, and synchronized,
         * because countdown polls it while sends may still be arriving.
         */
        static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        @Override
        protected void sendMultipartTextMessage(String destination, String scAddress, ArrayList<String> parts,
                ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
            // Joins the parts into one entry per destination in the form number, colon, text,
            // which is the form the assertions compare. The parent call keeps the default shadow's
            // own record too.
            sent.add(destination + ": " + String.join("", parts));
            super.sendMultipartTextMessage(destination, scAddress, parts, sentIntents, deliveryIntents);
        }
    }

    /** A contact in the stand-in contacts provider, saved as the SOS contact. */
    public static void addSosContact(Application app) {
        addSosContact(app, "13800000001");
    }

    /**
     * Inserts a raw contact, then a mobile phone data row linked to its id. The id is then saved
     * through saveContactAsSos under both values of its boolean flag.
     */
    private static void addSosContact(Application app, String number) {
        ContentResolver cr = app.getContentResolver();
        ContentValues raw = new ContentValues();
        raw.put(RawContacts.STARRED, 0);
        long id = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, raw));
        ContentValues phone = new ContentValues();
        phone.put(Data.RAW_CONTACT_ID, id);
        phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.NUMBER, number);
        phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
        cr.insert(Data.CONTENT_URI, phone);
        SosManager.getInstance(app).saveContactAsSos((int) id, true, "Daughter", number);
        SosManager.getInstance(app).saveContactAsSos((int) id, false, "Daughter", number);
    }

    private static Intent external(Application app) {
        // Every SosShow in these tests is started with EXTRA_EXTERNAL set to true.
        return new Intent(app, SosShow.class).putExtra(SosShow.EXTRA_EXTERNAL, true);
    }

    @Test
    public void withoutSosContactTheWizardOpensAtItsSosSteps() {
        SosShow show = Robolectric.buildActivity(SosShow.class, external(app)).setup().get();
        Intent next = shadowOf(show).getNextStartedActivity();
        assertEquals(SetupWizard.class.getName(), next.getComponent().getClassName());
        // With no contact saved, the wizard is asked for steps 4 through 7, from the SOS preview
        // to the SOS text.
        assertEquals(4, next.getIntExtra(SetupWizardExtras.EXTRA_START_INDEX, 0));
        assertEquals(7, next.getIntExtra(SetupWizardExtras.EXTRA_END_INDEX, 0));
        assertTrue(show.isFinishing());
    }

    /** Runs the countdown to its end and returns the texts sent. */
    private List<String> countdown() throws Exception {
        // Cleared first because the list is static and would otherwise still hold the texts of an
        // earlier countdown.
        SentTexts.sent.clear();
        SosShow show = Robolectric.buildActivity(SosShow.class, external(app)).setup().get();
        // Two seconds in, the countdown is shown and no call has started. Five more seconds, seven
        // in all, reach its end, when the call to the first number starts and the screen finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, show.countdownText.getVisibility());
        assertEquals(null, shadowOf(show).getNextStartedActivity());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent call = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        assertTrue(show.isFinishing());
        // Polls up to 300 times at 10 ms, about three seconds, until two texts are recorded. It
        // returns a copy, so later sends cannot change the result.
        for (int i = 0; i < 300 && SentTexts.sent.size() < 2; i++) {
            Thread.sleep(10);
        }
        return new ArrayList<String>(SentTexts.sent);
    }

    @Test
    public void countdownCallsTheSosContactAndTextsTheSosMessage() throws Exception {
        addSosContact(app);
        addSosContact(app, "13800000002");
        // With no message of the user's own, each contact gets the sos_fire_message_prompt string.
        String prompt = app.getString(R.string.sos_fire_message_prompt);
        assertEquals(Arrays.asList("13800000001: " + prompt, "13800000002: " + prompt), countdown());

        // Step 7 is opened alone to enter a message, and sos_action must store it, so the second
        // countdown sends that text to both numbers instead of the prompt.
        Intent step = new Intent(app, SetupWizard.class).putExtra(SetupWizardExtras.EXTRA_START_INDEX, 7)
                .putExtra(SetupWizardExtras.EXTRA_END_INDEX, 7);
        SetupWizard wizard = Robolectric.buildActivity(SetupWizard.class, step).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) wizard.findViewById(R.id.sos_text)).setText("Help me, I am at home");
        wizard.findViewById(R.id.sos_action).performClick();
        assertEquals(Arrays.asList("13800000001: Help me, I am at home", "13800000002: Help me, I am at home"),
                countdown());
    }

    @Test
    public void cancelStopsTheCountdown() {
        addSosContact(app);
        SosShow show = Robolectric.buildActivity(SosShow.class, external(app)).setup().get();
        // Cancel is clicked before the clock moves. Eight seconds, more than the seven-second
        // countdown, then pass with no call started.
        show.findViewById(R.id.layout_sos_cancel).performClick();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(show).getNextStartedActivity());
        assertTrue(show.isFinishing());
    }
}
