/*
 * Robolectric tests of the chooser that fills a home cell with a contact shortcut. Selecting an
 * existing contact starts the contact list in single-pick mode for a result. The picked name and
 * raw id are returned together with the cell extras it was opened with. A new contact goes to the
 * editor carrying the cell's screen. A contact already linked to a home item in the same mode is
 * refused.
 */
package com.eldevan.glauncher.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.database.FavoritesUris;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The contact shortcut chooser picks an existing contact (or a new one) for a home cell. */
@RunWith(RobolectricTestRunner.class)
public class ContactQuickSetTest {

    @Before
    public void setUp() {
        Host.install();
    }

    @Test
    public void returnsThePickedContactForTheCell() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ContactQuickSet.class);
        // The cell's screen and coordinates are passed in; the result must echo screen and cellY.
        intent.putExtra("screen", 1);
        intent.putExtra("cellX", 0);
        intent.putExtra("cellY", 2);
        ContactQuickSet a = Robolectric.buildActivity(ContactQuickSet.class, intent).setup().get();

        a.findViewById(R.id.select_contact_container).performClick();
        // The select row starts ContactsListActivity for a result, in MODE_PICK_SINGLE.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ContactsListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(ContactsListActivity.MODE_PICK_SINGLE, pick.intent.getIntExtra(ContactManager.COLUMN_MODE, -1));

        Intent picked = new Intent();
        picked.putExtra(ContactManager.COLUMN_NAME, "Alice");
        picked.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, 7);
        // receiveResult delivers the pick as if the list had returned it with RESULT_OK.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        // The chooser finishes at once and merges the picked contact with the cell extras it
        // received: screen 1, cellY 2.
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("Alice", result.getStringExtra(ContactManager.COLUMN_NAME));
        assertEquals(7, result.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1));
        assertEquals(1, result.getIntExtra("screen", -1));
        assertEquals(2, result.getIntExtra("cellY", -1));
    }

    @Test
    public void newContactIsCreatedWithTheCellsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ContactQuickSet.class);
        intent.putExtra("screen", 3);
        ContactQuickSet a = Robolectric.buildActivity(ContactQuickSet.class, intent).setup().get();

        a.findViewById(R.id.new_contact_container).performClick();
        ShadowActivity.IntentForResult create = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ContactCreateActivity.class.getName(), create.intent.getComponent().getClassName());
        // The editor is started for a result with request code 101 and receives the cell's screen,
        // 3.
        assertEquals(101, create.requestCode);
        assertEquals(3, create.intent.getIntExtra("screen", -1));
    }

    @Test
    public void aContactAlreadyOnTheHomeScreenIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // A favorite item with id 9009 in mode 2 is inserted and linked to contact 7 in the
        // shortcut table, so contact 7 already sits on the home screen in that mode.
        ContentValues item = new ContentValues();
        item.put("_id", 9009);
        item.put(LauncherProvider.FAVORITE_MODE, 2);
        app.getContentResolver().insert(FavoritesUris.CONTENT_URI, item);
        ContentValues link = new ContentValues();
        link.put(LauncherColumns.ITEM_ID, 9009);
        link.put(LauncherColumns.CONTACT_ID, 7);
        app.getContentResolver().insert(LauncherProvider.SHORTCUT_CONTACT_URI, link);
        // The chooser is opened in mode 2, the same mode as the seeded favorite item.
        Intent intent = new Intent(app, ContactQuickSet.class).putExtra("mode", 2);
        ContactQuickSet a = Robolectric.buildActivity(ContactQuickSet.class, intent).setup().get();

        a.findViewById(R.id.select_contact_container).performClick();
        Intent picked = new Intent().putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, 7);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);

        // When contact 7 is picked again, the chooser stays open and sets no result.
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());
    }
}
