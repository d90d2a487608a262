/*
 * Robolectric tests of the conversation list. Threads are built from rows inserted into the SMS
 * content provider. The tests check that they show newest first with unread badges, that they
 * open, and that they can be deleted singly or in edit mode. They also cover the compose button,
 * the menu and the first-run guide. Setup marks the first run as done and empties the static
 * selection set and the thread id cache. start() builds the activity and polls with MmsStore.await
 * until the adapter holds the expected number of threads. tearDown drives whichever activity was
 * built through pause, stop and destroy.
 */
package com.eldevan.glauncher.mms;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ViewIds;
import com.eldevan.common.widget.ListItem;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.SettingsManager;
import com.eldevan.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    private Application app;
    /**
     * Set by start() or directly by a test. tearDown skips it when it is still null.
     */
    private ActivityController<ConversationList> controller;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        // The first run is marked done so the default-SMS guide does not open. The guide test sets
        // it back to false.
        SettingsManager.getInstance(app).setFirstRunDone(true);
        // selectedThreads is static, so selections from an earlier test would otherwise still be
        // there.
        ConversationList.selectedThreads.clear();
        ThreadIdCache.getInstance(app).clear();
    }

    /** Closes the screen as the system would, which also drops its shared dialog and caches. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ConversationList start(int threads) throws Exception {
        controller = Robolectric.buildActivity(ConversationList.class).setup();
        ConversationList list = controller.get();
        // If the count is never reached, await stops after its retries, and the test's own
        // assertions then report the failure.
        MmsStore.await(() -> list.conversationAdapter.getCount() == threads);
        return list;
    }

    private static ConversationListItem row(ConversationList list, int position) {
        // MmsStore.row measures and lays out the list first; only then does the ListView hold
        // child views to return.
        return (ConversationListItem) MmsStore.row(list.getListView(), position);
    }


    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThreadsNewestFirstWithUnreadCountAndOpensOne() throws Exception {
        // There are two addresses, so there are two threads. The second address has the later
        // dates, so its thread sorts first. Both of its rows have read=0, so its badge shows 2.
        MmsStore.put(app, "inbox", "5550001", "old", 1000, 1);
        MmsStore.put(app, "inbox", "5550002", "hello", 2000, 0);
        long newest = MmsStore.put(app, "inbox", "5550002", "again", 3000, 0);
        ConversationList list = start(2);

        ConversationListItem first = row(list, 0);
        assertEquals("5550002", text(first, R.id.conversation_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.unread_badge).getVisibility());
        assertEquals("2", text(first, R.id.unread_badge));
        assertFalse(text(first, R.id.conversation_date).isEmpty());
        // The older thread's only row was inserted with read=1, so its badge is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.unread_badge).getVisibility());

        first.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageList.class.getName(), opened.getComponent().getClassName());
        // The thread id passed on is the one the provider assigned to the newest message's thread.
        assertEquals(MmsStore.threadOf(app, newest), opened.getLongExtra("tid", -1));
        assertEquals("5550002", opened.getStringExtra("dname"));
    }

    /** One thread per address (a group address is one thread); the badge counts unread inbox rows. */
    @Test
    public void groupsByAddressAndCountsOnlyUnreadReceived() throws Exception {
        // Example: three rows to one address form one thread. Only the first inbox row is unread,
        // so the badge is 1; the sent row and the read inbox row do not count. The address with a
        // trailing semicolon is its own thread, and its only row is sent, so it shows no badge.
        // Its date of 500 puts it second.
        long a = MmsStore.put(app, "inbox", "5550001", "1", 1000, 0);
        MmsStore.put(app, "sent", "5550001", "2", 2000, 0);
        MmsStore.put(app, "inbox", "5550001", "3", 3000, 1);
        long group = MmsStore.put(app, "sent", "5550001;5550002;", "all", 500, 1);
        // Confirms that the third message joined the same thread as the first.
        assertEquals(MmsStore.threadOf(app, a), (long) MmsStore.longs(app, "thread_id", "body='3'").get(0));
        assertTrue(MmsStore.threadOf(app, a) != MmsStore.threadOf(app, group));

        ConversationList list = start(2);
        assertEquals("1", text(row(list, 0), R.id.unread_badge));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.unread_badge).getVisibility());
    }

    @Test
    public void longPressDeletesOneThreadAndEditModeDeletesSeveral() throws Exception {
        MmsStore.put(app, "inbox", "5550001", "a", 1000, 1);
        MmsStore.put(app, "inbox", "5550002", "b", 2000, 1);
        MmsStore.put(app, "inbox", "5550003", "c", 3000, 1);
        ConversationList list = start(3);

        // Long-pressing the newest thread opens a dialog. After the dialog's ViewIds.H view is
        // clicked, that address has no rows left and two threads remain.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.H).performClick();
        MmsStore.await(() -> list.conversationAdapter.getCount() == 2);
        assertTrue(MmsStore.strings(app, "address", "address='5550003'").isEmpty());

        // Menu position 2 is delete. Choosing it turns on edit mode instead of deleting anything
        // at once.
        list.onMenuOpened(0, null);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listView);
        assertEquals(R.string.delete_button, ((ListItem) menu.getItemAtPosition(2)).getResId());
        menu.performItemClick(null, 2, 2);
        assertTrue(list.editMode);

        // In edit mode a tap selects a thread instead of opening it. btn1, which composes outside
        // edit mode, then acts on the two selected threads. After the ViewIds.H click, the
        // provider is empty and edit mode is off.
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals(2, ConversationList.selectedThreads.size());
        list.findViewById(R.id.btn1).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.H).performClick();
        MmsStore.await(() -> MmsStore.longs(app, "_id", null).isEmpty());
        assertFalse(list.editMode);
    }

    @Test
    public void composeUsesSystemComposerOnlyWhenDefaultSmsApp() throws Exception {
        ConversationList list = start(0);
        // While this package is not the default SMS package, compose opens the app's own
        // MessageCompose.
        list.findViewById(R.id.btn1).performClick();
        assertEquals(MessageCompose.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Once this package is the default, compose starts a view intent with the mms-sms type
        // instead.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        list.findViewById(R.id.btn1).performClick();
        Intent system = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals("vnd.android-dir/mms-sms", system.getType());
    }

    @Test
    public void firstRunGuideAsksToBecomeDefaultSmsApp() throws Exception {
        // With the first run not done and another package as default, a guide dialog is showing
        // right after launch.
        SettingsManager.getInstance(app).setFirstRunDone(false);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        controller = Robolectric.buildActivity(ConversationList.class).setup();
        ConversationList list = controller.get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());

        // Clicking its ViewIds.H view starts the system request to change the default SMS app,
        // naming this package, and records the first run as done.
        guide.findViewById(ViewIds.H).performClick();
        Intent ask = shadowOf(list).getNextStartedActivity();
        assertEquals("android.provider.Telephony.ACTION_CHANGE_DEFAULT", ask.getAction());
        assertEquals(app.getPackageName(), ask.getStringExtra("package"));
        assertTrue(SettingsManager.getInstance(app).isFirstRunDone());
    }

    @Test
    public void menuOpensSmsSettings() throws Exception {
        ConversationList list = start(0);
        list.onMenuOpened(0, null);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listView);
        // Position 1 of the same menu whose position 2 is delete opens the SMS settings screen.
        assertEquals(R.string.title_sms_settings, ((ListItem) menu.getItemAtPosition(1)).getResId());
        menu.performItemClick(null, 1, 1);
        assertEquals(SmsSettingsActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
