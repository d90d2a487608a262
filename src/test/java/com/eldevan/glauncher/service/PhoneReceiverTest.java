/*
 * Rings the phone by setting the telephony shadow to ringing and broadcasting a phone-state
 * change. The incoming number carries a country prefix ahead of a stored contact's digits, and the
 * test then checks how PhoneReceiver responds. With cover mode off it looks for the last speak
 * broadcast and expects the contact's name in its message. With cover mode on it takes the newest
 * window added to the window manager, expects the caller's name and a pickup button, and checks
 * that tapping the incoming action silences the ringer.
 */
package com.eldevan.glauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactRows;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.subactivity.PhoneUtils;
import com.eldevan.host.Host;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** An incoming call is announced, or with cover mode on, shown in the call window. */
@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        // Alice is stored without the +86 prefix that the ringing number carries, so the expected
        // name shows that the lookup matches past that prefix.
        ContactRows.addContact(app.getContentResolver(), "Alice", "5551234");
        // The receiver keeps its windows in static fields; each test starts without them.
        PhoneReceiver.windowManager = null;
        PhoneReceiver.callView = null;
        PhoneReceiver.dialView = null;
    }

    private void ring() {
        // The ringing state is set on the shadow as well as broadcast, so code that asks
        // TelephonyManager directly also sees a ringing call.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "+865551234");
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra("incoming_number", "+865551234");
        app.sendBroadcast(intent);
        // Idling runs the broadcast and any work it posts before the assertions read the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withCoverModeOffTheCallerIsAnnounced() {
        SettingsPrefs.getInstance(app).setCoverMode(SettingsPrefs.STATE_OFF);
        SettingsPrefs.getInstance(app).setLockEnabled(true);
        // Two SIM slots are reported, and getPhoneCount is checked to return 2 before the call
        // rings.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneCount(2);
        assertEquals(2, PhoneUtils.getPhoneCount(app));

        ring();

        Intent speak = null;
        // The loop keeps the last speak broadcast, so a later one wins if several are sent.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (InitializeService.speakStartAction.equals(sent.getAction())) {
                speak = sent;
            }
        }
        assertEquals("Alice is calling", speak.getStringExtra(InitializeService.extraMessage));
        assertTrue(speak.getBooleanExtra(InitializeService.extraIncoming, false));
    }

    @Test
    public void withCoverModeOnTheCallWindowShowsTheCallerAndSilences() {
        SettingsPrefs.getInstance(app).setCoverMode(SettingsPrefs.STATE_ON);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        ring();

        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = wm.getViews();
        // The call window is taken to be the last view added to the window manager.
        View call = windows.get(windows.size() - 1);
        assertEquals("Alice", ((TextView) call.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.phone_button_pickup).getVisibility());

        call.findViewById(R.id.incoming_action).performClick();
        // With the ringer at normal beforehand, the tap must switch it to silent and relabel the
        // incoming text as ring off.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(app.getString(R.string.phonecover_ring_off),
                ((TextView) call.findViewById(R.id.incoming)).getText().toString());
    }
}
