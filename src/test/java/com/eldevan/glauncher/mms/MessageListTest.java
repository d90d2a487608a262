/*
 * Robolectric tests of one thread's message screen. Setup inserts two unread inbox messages and
 * one read sent reply for a single address, so all three share a thread. start() opens that thread
 * and waits until the adapter holds all three. The tests check that opening marks everything read,
 * that call and reply carry the address and thread, the screen menu's add-contact and
 * delete-thread entries, each entry of a row's long-press menu, and that tapping a row opens its
 * detail.
 */
package com.eldevan.glauncher.mms;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.widget.ListItem;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.contact.ContactCreateActivity;
import com.eldevan.glauncher.service.InitializeService;
import com.eldevan.host.Host;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    private Application app;
    private long threadId;
    /**
     * Id of the oldest message. It is the row at position 0 and the one the row tests act on.
     */
    private long first;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        // Dates 1000, 2000 and 3000 fix the order. The inbox rows use read=0 so that marking them
        // read can be checked.
        first = MmsStore.put(app, "inbox", "5550101", "first", 1000, 0);
        MmsStore.put(app, "inbox", "5550101", "second", 2000, 0);
        MmsStore.put(app, "sent", "5550101", "reply", 3000, 1);
        threadId = MmsStore.threadOf(app, first);
    }

    private MessageList start() throws Exception {
        Intent intent = new Intent(app, MessageList.class).putExtra("tid", threadId).putExtra("dname", "Ann");
        MessageList list = Robolectric.buildActivity(MessageList.class, intent).setup().get();
        MmsStore.await(() -> list.messageAdapter.getCount() == 3);
        return list;
    }

    @Test
    public void showsThreadMarksItReadAndCallsOrReplies() throws Exception {
        MessageList list = start();
        assertEquals(3, list.messageAdapter.getCount());
        // Once the screen is open, no unread rows remain.
        assertTrue(MmsStore.longs(app, "_id", "read=0").isEmpty());

        list.findViewById(R.id.compose_call).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the thread's address through ACTION_CALL.
        assertEquals("tel:5550101", call.getDataString());

        list.findViewById(R.id.compose_sms).performClick();
        Intent reply = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageCompose.class.getName(), reply.getComponent().getClassName());
        assertEquals("5550101", reply.getStringExtra("number"));
        assertEquals(threadId, reply.getLongExtra("tid", -1));
    }

    @Test
    public void menuAddsTheSenderAsAContactAndDeletesTheThread() throws Exception {
        MessageList list = start();
        // onMenuOpened shows the menu as a dialog holding a ListView. Position 1 adds a contact
        // and position 2 deletes the thread.
        list.onMenuOpened(0, null);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listView);
        assertEquals(R.string.menu_add_contact, ((ListItem) menu.getItemAtPosition(1)).getResId());
        menu.performItemClick(null, 1, 1);
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(ContactCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("5550101", create.getStringExtra("number"));

        list.onMenuOpened(0, null);
        // The menu list is read again from the newest dialog after reopening.
        menu = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listView);
        assertEquals(R.string.menu_delete_message, ((ListItem) menu.getItemAtPosition(2)).getResId());
        menu.performItemClick(null, 2, 2);
        // After the ViewIds.H click in the dialog that follows, all three rows are gone and the
        // screen finishes.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.H).performClick();
        assertTrue(MmsStore.longs(app, "_id", null).isEmpty());
        assertTrue(list.isFinishing());
    }

    /** A message row's long-press menu: speak, forward, copy, delete. */
    @Test
    public void messageMenuSpeaksForwardsCopiesAndDeletes() throws Exception {
        // A package named AppManager.speechPackage is installed before start. With it present, the
        // speak entry is at position 0, and the positions asserted below rely on that.
        PackageInfo speech = new PackageInfo();
        speech.packageName = AppManager.speechPackage;
        speech.applicationInfo = new ApplicationInfo();
        speech.applicationInfo.packageName = AppManager.speechPackage;
        shadowOf(app.getPackageManager()).installPackage(speech);
        MessageList list = start();
        MessageView row = (MessageView) MmsStore.row(list.getListView(), 0);
        row.performLongClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listView);

        assertEquals(R.string.mms_option_play, ((ListItem) menu.getItemAtPosition(0)).getResId());
        menu.performItemClick(null, 0, 0);
        // Speaking is requested by broadcast, so the newest broadcast is at the end of the list.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent speak = sent.get(sent.size() - 1);
        assertEquals(InitializeService.speakStartAction, speak.getAction());
        assertEquals("first", speak.getStringExtra(InitializeService.extraMessage));

        assertEquals(R.string.forward, ((ListItem) menu.getItemAtPosition(1)).getResId());
        menu.performItemClick(null, 1, 1);
        // Forward is started through the application, so the started activity is read from the
        // app's shadow. The body travels in sms_body.
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCompose.class.getName(), forward.getComponent().getClassName());
        assertEquals("first", forward.getStringExtra("sms_body"));

        assertEquals(R.string.copy, ((ListItem) menu.getItemAtPosition(2)).getResId());
        menu.performItemClick(null, 2, 2);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clipboard.getText().toString());

        assertEquals(R.string.delete_this_message, ((ListItem) menu.getItemAtPosition(3)).getResId());
        // Every entry is clicked on the same menu list. Delete removes only the first message,
        // leaving two rows.
        menu.performItemClick(null, 3, 3);
        assertTrue(MmsStore.longs(app, "_id", "_id=?", String.valueOf(first)).isEmpty());
        assertEquals(2, MmsStore.longs(app, "_id", null).size());
    }

    @Test
    public void tappingAMessageOpensItsDetail() throws Exception {
        MessageList list = start();
        MessageView row = (MessageView) MmsStore.row(list.getListView(), 0);
        row.performClick();

        // The detail screen is also started through the application and carries the message's body
        // and id.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MmsDetailSubActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("first", detail.getStringExtra("message_body"));
        assertEquals(first, detail.getLongExtra("message_id", -1));
    }
}
