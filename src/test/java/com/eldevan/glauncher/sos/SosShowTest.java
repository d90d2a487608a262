package com.eldevan.glauncher.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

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

    /** A contact in the stand-in contacts provider, saved as the SOS contact. */
    public static void addSosContact(Application app) {
        ContentResolver cr = app.getContentResolver();
        ContentValues raw = new ContentValues();
        raw.put(RawContacts.STARRED, 0);
        long id = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, raw));
        ContentValues phone = new ContentValues();
        phone.put(Data.RAW_CONTACT_ID, id);
        phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.NUMBER, "13800000001");
        phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
        cr.insert(Data.CONTENT_URI, phone);
        SosManager.getInstance(app).saveContactAsSos((int) id, true, "Daughter", "13800000001");
        SosManager.getInstance(app).saveContactAsSos((int) id, false, "Daughter", "13800000001");
    }

    private static Intent external(Application app) {
        return new Intent(app, SosShow.class).putExtra(SosShow.EXTRA_EXTERNAL, true);
    }

    @Test
    public void withoutSosContactTheWizardOpensAtItsSosSteps() {
        SosShow show = Robolectric.buildActivity(SosShow.class, external(app)).setup().get();
        Intent next = shadowOf(show).getNextStartedActivity();
        assertEquals(SetupWizard.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra(SetupWizardExtras.EXTRA_START_INDEX, 0));
        assertEquals(7, next.getIntExtra(SetupWizardExtras.EXTRA_END_INDEX, 0));
        assertTrue(show.isFinishing());
    }

    @Test
    public void countdownCallsTheSosContactAndTextsTheSosMessage() throws Exception {
        addSosContact(app);
        SosShow show = Robolectric.buildActivity(SosShow.class, external(app)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, show.countdownText.getVisibility());
        assertEquals(null, shadowOf(show).getNextStartedActivity());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent call = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        assertTrue(show.isFinishing());

        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        for (int i = 0; i < 300 && sms.getLastSentMultipartTextMessageParams() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("13800000001", sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(app.getString(R.string.sos_fire_message_prompt),
                String.join("", sms.getLastSentMultipartTextMessageParams().getParts()));
    }

    @Test
    public void cancelStopsTheCountdown() {
        addSosContact(app);
        SosShow show = Robolectric.buildActivity(SosShow.class, external(app)).setup().get();
        show.findViewById(R.id.layout_sos_cancel).performClick();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(show).getNextStartedActivity());
        assertTrue(show.isFinishing());
    }
}
