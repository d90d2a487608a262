/*
 * Robolectric test of the single-message detail screen. The message is inserted first so the id
 * and thread extras are real. The test checks the shown body and title. It checks that repeated
 * clicks on the ViewIds.aJ view alternate between speak-start and speak-stop broadcasts, and that
 * reply opens the composer with the body. It also checks that delete removes the row and finishes
 * the screen.
 */
package com.eldevan.glauncher.mms;

import android.app.Application;
import android.content.Intent;

import com.eldevan.common.ViewIds;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.service.InitializeService;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MmsDetailSubActivityTest {

    private Application app;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsMessageRepliesReadsAloudAndDeletes() throws Exception {
        long id = MmsStore.put(app, "inbox", "5550101", "hello there", 1000, 1);
        Intent intent = new Intent(app, MmsDetailSubActivity.class)
                .putExtra("message_body", "hello there").putExtra("message_time", "1000")
                .putExtra("message_id", id).putExtra("thread_id", MmsStore.threadOf(app, id))
                .putExtra("thread_name", "Ann").putExtra("thread_number", "5550101");
        MmsDetailSubActivity detail = Robolectric.buildActivity(MmsDetailSubActivity.class, intent).setup().get();
        assertEquals("hello there", ((TextView) detail.findViewById(R.id.message_title)).getText().toString());
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        detail.findViewById(ViewIds.aJ).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Broadcasts pile up in the shadow, so the newest one is taken from the end of the list
        // and read again after the second click.
        Intent speak = sent.get(sent.size() - 1);
        assertEquals(InitializeService.speakStartAction, speak.getAction());
        assertEquals("hello there", speak.getStringExtra(InitializeService.extraMessage));
        detail.findViewById(ViewIds.aJ).performClick();
        sent = shadowOf(app).getBroadcastIntents();
        assertEquals(InitializeService.speakStopAction, sent.get(sent.size() - 1).getAction());

        detail.findViewById(R.id.replay_container).performClick();
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageCompose.class.getName(), reply.getComponent().getClassName());
        // The reply carries the message body in sms_body, the same extra forward uses on the
        // thread screen.
        assertEquals("hello there", reply.getStringExtra("sms_body"));

        detail.findViewById(R.id.delete_container).performClick();
        // The row is removed only after the ViewIds.H click in the dialog that delete opens.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.H).performClick();
        assertTrue(MmsStore.longs(app, "_id", null).isEmpty());
        assertTrue(detail.isFinishing());
    }
}
