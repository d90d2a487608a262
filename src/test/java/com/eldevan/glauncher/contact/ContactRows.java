/*
 * Test helpers that write contacts and call-log rows through a ContentResolver, count rows, and
 * poll a count until background work lands. addContact writes one raw contact, then a name row and
 * one phone row for each number into Data, all keyed by the new raw id.
 */
package com.eldevan.glauncher.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.net.Uri;

import org.robolectric.shadows.ShadowLooper;

/** Puts rows into the stand-in contacts and call log providers, and waits on them, for the tests. */
public final class ContactRows {

    private ContactRows() {
    }

    /** Adds a contact with its numbers (mobile, then home); returns its raw contact id. */
    public static long addContact(ContentResolver cr, String name, String... numbers) {
        // An empty raw contact row is inserted first, and its id is parsed from the returned URI;
        // every Data row below refers to it.
        long rawId = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues v = new ContentValues();
        v.put(Data.RAW_CONTACT_ID, rawId);
        v.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        v.put(StructuredName.GIVEN_NAME, name);
        cr.insert(Data.CONTENT_URI, v);
        for (int i = 0; i < numbers.length; i++) {
            v = new ContentValues();
            v.put(Data.RAW_CONTACT_ID, rawId);
            v.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            v.put(Phone.NUMBER, numbers[i]);
            // The first number is stored as mobile and every later one as home. Passing no numbers
            // gives a contact with a name but no phone rows.
            v.put(Phone.TYPE, i == 0 ? Phone.TYPE_MOBILE : Phone.TYPE_HOME);
            cr.insert(Data.CONTENT_URI, v);
        }
        return rawId;
    }

    /**
     * Adds one call-log row marked new, with a fixed 30 s duration, and returns its id.
     */
    public static long addCall(ContentResolver cr, String number, long date, int type) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, 30);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.NEW, 1);
        return ContentUris.parseId(cr.insert(CallLog.Calls.CONTENT_URI, v));
    }

    /**
     * A null selection counts every row at the URI. The varargs become the selection arguments,
     * and the cursor is closed even if getCount throws.
     */
    public static int count(ContentResolver cr, Uri uri, String selection, String... args) {
        Cursor c = cr.query(uri, null, selection, args, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** Waits (up to 5 s) for work that the app does on its own threads to reach the provider. */
    public static int awaitCount(ContentResolver cr, Uri uri, String selection, int expected)
            throws InterruptedException {
        // Counts once before sleeping, so it returns at once when the count already matches. After
        // about 100 tries it returns the last count, so the caller's assertion shows the actual
        // number.
        int n = count(cr, uri, selection);
        for (int i = 0; i < 100 && n != expected; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            n = count(cr, uri, selection);
        }
        return n;
    }
}
