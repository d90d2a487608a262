/*
 * Drives the SMS receive path and the send-wait path under Robolectric, then reads back what the
 * message store holds. The first test turns a hex PDU into bytes and delivers it twice through
 * SmsReceiver. It expects a stored row only after the app has been made the default SMS package.
 * The second test inserts two outbox rows and starts one MessageService wait per row, each on its
 * own thread. It answers only one of them with a broadcast, then expects the answered row to end
 * as type 2 and the other as type 5.
 */
package com.eldevan.glauncher.mms;

import android.app.Application;
import android.content.Intent;

import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {

    /** A GSM SMS-DELIVER from +31641600986 saying "How are you?". */
    private static final String PDU =
            "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";

    private Application app;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void incomingSmsIsStoredOnlyWhenThisIsTheDefaultSmsApp() {
        // Two hex characters make one byte, so the array is half as long as the string. Each pair
        // is parsed in base 16 and then narrowed: a pair such as "F0" parses to 240, and the cast
        // turns it into -16.
        byte[] pdu = new byte[PDU.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(PDU.substring(2 * i, 2 * i + 2), 16);
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
        new SmsReceiver().onReceive(app, intent);
        // Before the app is the default SMS package, the receiver is expected to store nothing, so
        // the list of _id values stays empty.
        assertTrue(MmsStore.longs(app, "_id", null).isEmpty());

        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        new SmsReceiver().onReceive(app, intent);
        assertEquals(Collections.singletonList("How are you?"), MmsStore.strings(app, "body", "type=1 and read=0"));
        assertEquals(Collections.singletonList("+31641600986"), MmsStore.strings(app, "address", null));
    }

    /** A sent message whose receipt comes back is kept as sent; one without a receipt fails. */
    @Test
    public void sendWaitEndsOnReceiptOrMarksTheMessageFailed() throws Exception {
        long answered = MmsStore.put(app, "outbox", "5550101", "one", 1000, 1);
        long silent = MmsStore.put(app, "outbox", "5550202", "two", 2000, 1);
        Thread[] waits = {wait(answered, "5550101", "one"), wait(silent, "5550202", "two")};
        // The pause gives both wait threads time to start handling their intents before the
        // receipt for the first message is sent.
        Thread.sleep(300);
        app.sendBroadcast(new Intent("yaoo_sms_send_action").setPackage(app.getPackageName())
                .putExtra("mid", answered).putExtra("number", "5550101").putExtra("sms_body", "one"));
        // Blocks until some row has become type 2, so the join below does not race the store
        // update.
        MmsStore.await(() -> !MmsStore.longs(app, "_id", "type=2").isEmpty());
        waits[0].join(3000);
        assertFalse(waits[0].isAlive());
        // The second wait gets a much longer join because no receipt is ever sent for it. The
        // type-5 check below depends on that wait having finished.
        waits[1].join(20000);
        assertEquals(Arrays.asList(answered), MmsStore.longs(app, "_id", "type=2"));
        assertEquals(Arrays.asList(silent), MmsStore.longs(app, "_id", "type=5"));
    }

    /**
     * Builds the listener intent for one message and creates the service through Robolectric so it
     * has a context. It then runs onHandleIntent on a new thread so several sends can wait at
     * once; the caller joins the returned thread.
     */
    private Thread wait(long id, String number, String body) {
        Intent intent = new Intent(app, MessageService.class)
                .setAction("com.eldevan.glauncher.mms.action.sending.listener")
                .putExtra("com.eldevan.glauncher.mms.extra.number", number)
                .putExtra("com.eldevan.glauncher.mms.extra.body", body)
                .putExtra("com.eldevan.glauncher.mms.extra.messageid", id);
        MessageService service = Robolectric.buildService(MessageService.class, intent).create().get();
        Thread thread = new Thread(() -> service.onHandleIntent(intent));
        thread.start();
        return thread;
    }
}
