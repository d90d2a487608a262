/*
 * Robolectric tests of the message composer. They cover sending to one or several recipients,
 * number cleanup, refusing invalid input, picking contacts and keeping drafts. Setup empties the
 * static recipient lists, reports a ready SIM and SMS messaging support, and clears the SMS
 * shadow's last send so that a test which sends nothing sees null. open() passes number, display
 * name and thread id extras, with -1 as the thread id when there is none. Stored results are
 * checked through the SMS type column: 4 for outbox, 2 for sent and 3 for draft.
 */
package com.eldevan.glauncher.mms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactsListActivity;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageComposeTest {

    private Application app;
    private ShadowSmsManager sms;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        // Both recipient lists are static, so they are emptied before each test.
        MessageCompose.recipientNumbers.clear();
        MessageCompose.recipientNames.clear();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        sms = shadowOf(SmsManager.getDefault());
        // Clearing the last send lets a test assert null when nothing was sent.
        sms.clearLastSentMultipartTextMessageParams();
    }

    private ActivityController<MessageCompose> open(String number, String name, long threadId) {
        Intent intent = new Intent(app, MessageCompose.class)
                .putExtra("number", number).putExtra("dname", name).putExtra("tid", threadId);
        return Robolectric.buildActivity(MessageCompose.class, intent).setup();
    }

    @Test
    public void oneRecipientIsSentInlineAndMovesFromOutboxToSent() throws Exception {
        MessageCompose compose = open("555-0101", "Ann", -1).get();
        compose.bodyInput.setText("hello");
        compose.findViewById(R.id.compose_sim_one_out).performClick();

        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        // The dash is stripped before sending, so 555-0101 goes out as 5550101. The short body
        // fits in one part.
        assertEquals("5550101", sent.getDestinationAddress());
        assertEquals(Collections.singletonList("hello"), sent.getParts());
        // This is the outbox row written for the send. Its id is passed to MessageService, and its
        // thread id is passed to MessageList.
        long mid = MmsStore.longs(app, "_id", "type=4").get(0);
        Intent wait = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), wait.getComponent().getClassName());
        assertEquals(mid, wait.getLongExtra("com.eldevan.glauncher.mms.extra.messageid", -1));
        Intent thread = shadowOf(compose).getNextStartedActivity();
        assertEquals(MessageList.class.getName(), thread.getComponent().getClassName());
        assertEquals(MmsStore.threadOf(app, mid), thread.getLongExtra("tid", -1));
        // With one recipient, the composer hands off to the thread screen and finishes at once.
        assertTrue(compose.isFinishing());

        List<android.app.PendingIntent> results = sent.getSentIntents();
        // Firing the last sent-result PendingIntent reports the send. The row then moves from
        // outbox to sent and keeps its id; the test polls because the move is not immediate.
        results.get(results.size() - 1).send();
        MmsStore.await(() -> !MmsStore.longs(app, "_id", "type=2").isEmpty());
        assertEquals(Collections.singletonList(mid), MmsStore.longs(app, "_id", "type=2"));
        assertTrue(MmsStore.longs(app, "_id", "type=4").isEmpty());
    }

    /** Several recipients go out one by one on a thread and are recorded as one group message. */
    @Test
    public void severalRecipientsAreSentAsAGroup() throws Exception {
        MessageCompose compose = open("5550101", "Ann", -1).get();
        // When the screen is opened with a display name, the opened number stays a recipient, and
        // the typed number is added as a second one.
        compose.recipientInput.setText("5550202");
        compose.bodyInput.setText("meet at six");
        compose.findViewById(R.id.compose_sim_one_out).performClick();

        // The sends go out one at a time in the background, so the test waits until the latest
        // send is to the second number.
        MmsStore.await(() -> sms.getLastSentMultipartTextMessageParams() != null
                && "5550202".equals(sms.getLastSentMultipartTextMessageParams().getDestinationAddress()));
        List<android.app.PendingIntent> results = sms.getLastSentMultipartTextMessageParams().getSentIntents();
        results.get(results.size() - 1).send();
        MmsStore.await(() -> !MmsStore.longs(app, "_id", "type=2").isEmpty());

        // A single sent row records the whole group, with a semicolon after each address:
        // 5550101;5550202;.
        assertEquals(Arrays.asList("5550101;5550202;"), MmsStore.strings(app, "address", "type=2"));
        assertTrue(MmsStore.longs(app, "_id", "type=4").isEmpty());
        // Unlike the single-recipient path, the group path starts no MessageService.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(compose.isFinishing());
    }

    @Test
    public void aNumberCorrectedInTheBoxIsTheOnlyRecipient() {
        MessageCompose compose = open("5550101", null, -1).get();
        // Opened without a display name, the typed number replaces the opened one instead of being
        // added to it.
        compose.recipientInput.setText("5550303");
        compose.bodyInput.setText("hello");
        compose.findViewById(R.id.compose_sim_one_out).performClick();

        assertEquals(Arrays.asList("5550303"), MessageCompose.recipientNumbers);
        assertEquals("5550303", sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
    }

    @Test
    public void emptyBodyMissingRecipientOrBadNumberIsRefused() throws Exception {
        // No extras, so there is no recipient and no body. Each click tries to send with one more
        // field filled, the last with a recipient that is not a number. None of them sends, writes
        // a row or closes the screen.
        MessageCompose compose = Robolectric.buildActivity(MessageCompose.class,
                new Intent(app, MessageCompose.class)).setup().get();
        compose.findViewById(R.id.compose_sim_one_out).performClick();
        compose.bodyInput.setText("hello");
        compose.findViewById(R.id.compose_sim_one_out).performClick();
        compose.recipientInput.setText("call me");
        compose.findViewById(R.id.compose_sim_one_out).performClick();

        assertNull(sms.getLastSentMultipartTextMessageParams());
        assertTrue(MmsStore.longs(app, "_id", null).isEmpty());
        assertFalse(compose.isFinishing());
    }

    @Test
    public void contactsPickedFromTheListBecomeRecipients() {
        MessageCompose compose = Robolectric.buildActivity(MessageCompose.class,
                new Intent(app, MessageCompose.class)).setup().get();
        compose.findViewById(R.id.compose_add_recipient).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        assertEquals(ContactsListActivity.class.getName(), pick.getComponent().getClassName());
        // Mode 1 asks the contact list to pick contacts. The picked names and numbers come back as
        // parallel lists in the name and number extras.
        assertEquals(1, pick.getIntExtra("mode", -1));

        Intent picked = new Intent()
                .putStringArrayListExtra("name", new ArrayList<>(Arrays.asList("Ann", "Bob")))
                .putStringArrayListExtra("number", new ArrayList<>(Arrays.asList("555-0101", "5550202")));
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, picked);
        // Numbers are cleaned as in a single send, and the names keep the same order as their
        // numbers.
        assertEquals(Arrays.asList("5550101", "5550202"), MessageCompose.recipientNumbers);
        assertEquals(Arrays.asList("Ann", "Bob"), MessageCompose.recipientNames);
    }

    /** Leaving a thread's composer keeps one draft, which the next visit updates or clears. */
    @Test
    public void draftIsSavedOnLeavingAndReused() throws Exception {
        // A thread is created first so the draft has a thread id to attach to.
        long threadId = MmsStore.threadOf(app, MmsStore.put(app, "inbox", "5550101", "hi", 1000, 1));
        ActivityController<MessageCompose> first = open("5550101", "Ann", threadId);
        first.get().bodyInput.setText("see you");
        // Leaving the screen saves the body as a draft row (type=3) in that thread.
        first.pause().stop().destroy();
        assertEquals(Arrays.asList("see you"), MmsStore.strings(app, "body", "type=3 and thread_id=?",
                String.valueOf(threadId)));

        ActivityController<MessageCompose> second = open("5550101", "Ann", threadId);
        second.get().bodyInput.setText("see you soon");
        // A second visit updates the existing draft instead of adding one, so exactly one draft
        // row remains.
        second.pause().stop().destroy();
        List<Long> drafts = MmsStore.longs(app, "_id", "type=3");
        assertEquals(1, drafts.size());
        assertEquals(Arrays.asList("see you soon"), MmsStore.strings(app, "body", "type=3"));

        // Reopening with the draft's id in mid and its text in sms_body fills the body box.
        Intent reopen = new Intent(app, MessageCompose.class).putExtra("number", "5550101")
                .putExtra("dname", "Ann").putExtra("tid", threadId).putExtra("mid", drafts.get(0))
                .putExtra("sms_body", "see you soon");
        ActivityController<MessageCompose> third = Robolectric.buildActivity(MessageCompose.class, reopen).setup();
        assertEquals("see you soon", third.get().bodyInput.getText().toString());
        third.get().bodyInput.setText("");
        // Clearing the body and pausing is enough to delete the draft; no stop or destroy is
        // needed.
        third.pause();
        assertTrue(MmsStore.longs(app, "_id", "type=3").isEmpty());
    }
}
