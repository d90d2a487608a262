/*
 * Stands for the device's contacts provider (authority com.android.contacts) under Robolectric:
 * a small SQLite store of raw contacts and their data rows (name, phone, photo), seen through the
 * Contacts, RawContacts, Data, Phone (with its filter path), Contacts photo and PhoneLookup paths
 * that the app queries, with just the columns the app reads and writes.
 */
package com.eldevan.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

public class ContactsHostProvider extends ContentProvider {

    public static final String AUTHORITY = ContactsContract.AUTHORITY;

    static final String MIME_NAME = "vnd.android.cursor.item/name";
    static final String MIME_PHONE = "vnd.android.cursor.item/phone_v2";
    static final String MIME_PHOTO = "vnd.android.cursor.item/photo";

    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int CONTACTS_PHOTO = 3;
    private static final int RAW_CONTACTS = 4;
    private static final int RAW_CONTACTS_ID = 5;
    private static final int DATA = 6;
    private static final int DATA_ID = 7;
    private static final int PHONES = 8;
    private static final int PHONES_ID = 9;
    private static final int PHONES_FILTER = 10;
    private static final int PHONE_LOOKUP = 11;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(AUTHORITY, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(AUTHORITY, "contacts/#/photo", CONTACTS_PHOTO);
        MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(AUTHORITY, "data", DATA);
        MATCHER.addURI(AUTHORITY, "data/#", DATA_ID);
        MATCHER.addURI(AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(AUTHORITY, "data/phones/#", PHONES_ID);
        MATCHER.addURI(AUTHORITY, "data/phones/filter", PHONES_FILTER);
        MATCHER.addURI(AUTHORITY, "data/phones/filter/*", PHONES_FILTER);
        MATCHER.addURI(AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
    }

    /** The display name of raw contact r: given (and middle, family) name, else the stored data1. */
    private static final String NAME_OF_R = "(SELECT CASE WHEN COALESCE(n.data2,'')||COALESCE(n.data3,'')<>'' THEN"
            + " TRIM(COALESCE(n.data2,'')||CASE WHEN COALESCE(n.data5,'')='' THEN '' ELSE ' '||n.data5 END"
            + "||CASE WHEN COALESCE(n.data3,'')='' THEN '' ELSE ' '||n.data3 END) ELSE n.data1 END"
            + " FROM data n WHERE n.raw_contact_id=r._id AND n.mimetype='" + MIME_NAME + "' LIMIT 1)";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " deleted INTEGER NOT NULL DEFAULT 0, dirty INTEGER NOT NULL DEFAULT 0,"
                        + " starred INTEGER NOT NULL DEFAULT 0, account_name TEXT, account_type TEXT,"
                        + " index_in_sim INTEGER NOT NULL DEFAULT -1,"
                        + " indicate_phone_or_sim_contact INTEGER NOT NULL DEFAULT -1)");
                // Each raw contact becomes its own contact here unless the caller sets contact_id.
                // The platform provider instead aggregates raw contacts it finds alike into one
                // contact.
                db.execSQL("CREATE TRIGGER raw_contact_id AFTER INSERT ON raw_contacts WHEN new.contact_id IS NULL"
                        + " BEGIN UPDATE raw_contacts SET contact_id=new._id WHERE _id=new._id; END");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT, is_primary INTEGER NOT NULL DEFAULT 0,"
                        + " is_super_primary INTEGER NOT NULL DEFAULT 0, data1 TEXT, data2 TEXT, data3 TEXT,"
                        + " data4 TEXT, data5 TEXT, data15 BLOB)");
                db.execSQL("CREATE VIEW v_raw AS SELECT r._id AS _id, r.contact_id AS contact_id, r.deleted AS deleted,"
                        + " r.dirty AS dirty, r.starred AS starred, r.account_name AS account_name,"
                        + " r.account_type AS account_type, " + NAME_OF_R + " AS display_name,"
                        + " " + NAME_OF_R + " AS sort_key, r.index_in_sim AS index_in_sim,"
                        + " r.indicate_phone_or_sim_contact AS indicate_phone_or_sim_contact FROM raw_contacts r");
                db.execSQL("CREATE VIEW v_contacts AS SELECT contact_id AS _id, MIN(_id) AS name_raw_contact_id,"
                        + " display_name, sort_key, MAX(starred) AS starred,"
                        + " EXISTS (SELECT 1 FROM data d JOIN raw_contacts x ON d.raw_contact_id=x._id"
                        + " WHERE x.contact_id=v_raw.contact_id AND d.mimetype='" + MIME_PHONE + "') AS has_phone_number,"
                        + " (SELECT d._id FROM data d JOIN raw_contacts x ON d.raw_contact_id=x._id"
                        + " WHERE x.contact_id=v_raw.contact_id AND d.mimetype='" + MIME_PHOTO + "' LIMIT 1) AS photo_id,"
                        + " contact_id AS lookup, MAX(index_in_sim) AS index_in_sim,"
                        + " MAX(indicate_phone_or_sim_contact) AS indicate_phone_or_sim_contact"
                        + " FROM v_raw WHERE deleted=0 GROUP BY contact_id");
                db.execSQL("CREATE VIEW v_data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                        + " d.mimetype AS mimetype, d.is_primary AS is_primary, d.is_super_primary AS is_super_primary,"
                        + " d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, d.data4 AS data4, d.data5 AS data5,"
                        + " d.data15 AS data15, c._id AS contact_id, c.display_name AS display_name,"
                        + " c.sort_key AS sort_key, c.photo_id AS photo_id, c.starred AS starred"
                        + " FROM data d JOIN raw_contacts r ON d.raw_contact_id=r._id"
                        + " JOIN v_contacts c ON c._id=r.contact_id WHERE r.deleted=0");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor c;
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                c = db.query("v_contacts", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CONTACTS_ID:
                c = db.query("v_contacts", projection, and("_id=?", selection),
                        withId(uri, selectionArgs), null, null, sortOrder);
                break;
            case CONTACTS_PHOTO:
                c = db.query("v_data", projection,
                        and("contact_id=? AND mimetype=?", selection),
                        concat(new String[] { uri.getPathSegments().get(1), MIME_PHOTO }, selectionArgs),
                        null, null, sortOrder);
                break;
            case RAW_CONTACTS:
                c = db.query("v_raw", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case RAW_CONTACTS_ID:
                c = db.query("v_raw", projection, and("_id=?", selection),
                        withId(uri, selectionArgs), null, null, sortOrder);
                break;
            case DATA:
                c = db.query("v_data", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DATA_ID:
                c = db.query("v_data", projection, and("_id=?", selection),
                        withId(uri, selectionArgs), null, null, sortOrder);
                break;
            case PHONES:
                c = db.query("v_data", projection, and("mimetype=?", selection),
                        concat(new String[] { MIME_PHONE }, selectionArgs), null, null, sortOrder);
                break;
            case PHONES_ID:
                c = db.query("v_data", projection,
                        and("mimetype=? AND _id=?", selection),
                        concat(new String[] { MIME_PHONE, String.valueOf(ContentUris.parseId(uri)) }, selectionArgs),
                        null, null, sortOrder);
                break;
            case PHONES_FILTER:
                c = queryPhoneFilter(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case PHONE_LOOKUP:
                c = queryPhoneLookup(db, uri.getLastPathSegment(), projection);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        c.setNotificationUri(getContext().getContentResolver(), ContactsContract.AUTHORITY_URI);
        return c;
    }

    /**
     * Phones whose number, digits only, starts with the filter's digits, or whose name (or a word
     * of it) starts with the filter; with no filter, every phone.
     */
    private Cursor queryPhoneFilter(SQLiteDatabase db, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String filter = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : "";
        String where = "mimetype=?";
        String[] own = { MIME_PHONE };
        if (filter != null && filter.length() > 0) {
            String digits = digitsOf(filter);
            where += " AND (display_name LIKE ? OR display_name LIKE ?"
                    + (digits.length() > 0 ? " OR data4 LIKE ?" : "") + ")";
            own = digits.length() > 0
                    ? new String[] { MIME_PHONE, filter + "%", "% " + filter + "%", digits + "%" }
                    : new String[] { MIME_PHONE, filter + "%", "% " + filter + "%" };
        }
        return db.query("v_data", projection, and(where, selection), concat(own, selectionArgs),
                null, null, sortOrder);
    }

    /** Contacts having a number that the platform's loose comparison takes for the looked-up one. */
    private Cursor queryPhoneLookup(SQLiteDatabase db, String number, String[] projection) {
        String[] columns = projection != null ? projection : new String[] { "_id", "contact_id",
                "display_name", "number", "type", "label", "photo_id", "lookup", "normalized_number" };
        MatrixCursor result = new MatrixCursor(columns);
        Cursor phones = db.query("v_data", new String[] { "contact_id", "display_name", "data1", "data2",
                "data3", "photo_id", "data4" }, "mimetype=?", new String[] { MIME_PHONE }, null, null, "_id");
        try {
            while (phones.moveToNext()) {
                if (!PhoneNumberUtils.compare(number, phones.getString(2))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    String col = columns[i];
                    if ("_id".equals(col) || "contact_id".equals(col) || "lookup".equals(col)) {
                        row[i] = phones.getLong(0);
                    } else if ("display_name".equals(col)) {
                        row[i] = phones.getString(1);
                    } else if ("number".equals(col)) {
                        row[i] = phones.getString(2);
                    } else if ("type".equals(col)) {
                        row[i] = phones.getString(3);
                    } else if ("label".equals(col)) {
                        row[i] = phones.getString(4);
                    } else if ("photo_id".equals(col)) {
                        row[i] = phones.isNull(5) ? null : phones.getLong(5);
                    } else if ("normalized_number".equals(col)) {
                        row[i] = phones.getString(6);
                    }
                }
                result.addRow(row);
            }
        } finally {
            phones.close();
        }
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        long id;
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                id = db.insert("raw_contacts", "account_name", v);
                break;
            case DATA:
                normalize(v);
                id = db.insert("data", null, v);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (id < 0) {
            return null;
        }
        notifyChange();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = new ContentValues(values);
        int count;
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                count = db.update("raw_contacts", v, selection, selectionArgs);
                break;
            case RAW_CONTACTS_ID:
                count = db.update("raw_contacts", v, and("_id=?", selection), withId(uri, selectionArgs));
                break;
            case DATA:
                normalize(v);
                count = db.update("data", v, selection, selectionArgs);
                break;
            case DATA_ID:
                normalize(v);
                count = db.update("data", v, and("_id=?", selection), withId(uri, selectionArgs));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String rawWhere;
        String[] args = selectionArgs;
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                rawWhere = "contact_id IN (SELECT _id FROM v_contacts" + where(selection) + ")";
                break;
            case CONTACTS_ID:
                rawWhere = and("contact_id=?", selection);
                args = withId(uri, selectionArgs);
                break;
            case RAW_CONTACTS:
                rawWhere = selection;
                break;
            case RAW_CONTACTS_ID:
                rawWhere = and("_id=?", selection);
                args = withId(uri, selectionArgs);
                break;
            case DATA:
                return notifyIf(db.delete("data", selection, selectionArgs));
            case DATA_ID:
                return notifyIf(db.delete("data", and("_id=?", selection), withId(uri, selectionArgs)));
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        db.beginTransaction();
        try {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts" + where(rawWhere) + ")",
                    args);
            int count = db.delete("raw_contacts", rawWhere, args);
            db.setTransactionSuccessful();
            return notifyIf(count);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives null for every uri, unlike the platform contacts provider, which answers
        // with the MIME type of the contacts, raw contacts or data path asked for.
        return null;
    }

    /** A phone row keeps its number's digits in data4, which the filter path searches. */
    private static void normalize(ContentValues v) {
        if (v.containsKey("data1") && (MIME_PHONE.equals(v.getAsString("mimetype")) || !v.containsKey("mimetype"))) {
            String number = v.getAsString("data1");
            if (number != null && (MIME_PHONE.equals(v.getAsString("mimetype")) || digitsOf(number).length() > 0)) {
                v.put("data4", digitsOf(number));
            }
        }
    }

    static String digitsOf(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch >= '0' && ch <= '9') {
                b.append(ch);
            }
        }
        return b.toString();
    }

    private int notifyIf(int count) {
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
    }

    private static String and(String own, String selection) {
        return selection == null || selection.length() == 0 ? own : "(" + own + ") AND (" + selection + ")";
    }

    private static String where(String selection) {
        return selection == null || selection.length() == 0 ? "" : " WHERE " + selection;
    }

    /** The uri's row id as the first argument, in front of the caller's. */
    private static String[] withId(Uri uri, String[] selectionArgs) {
        return concat(new String[] { String.valueOf(ContentUris.parseId(uri)) }, selectionArgs);
    }

    private static String[] concat(String[] a, String[] b) {
        if (b == null) {
            return a;
        }
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
