/*
 * Serves four tables of one SQLite database through content uris whose first path segment names
 * the table. DatabaseHelper creates the tables and seeds the favorites on first open. SqlArguments
 * turns each uri and selection into a table, a where clause and args. query, insert, delete and
 * update run on the writable database, and writes notify observers unless the uri carries
 * notify=false.
 */
package com.eldevan.glauncher.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.eldevan.glauncher.LauncherApplication;

/**
 * The launcher database: the settings key/value table, the SOS contacts, the contacts behind
 * contact shortcuts and the favorites (the home screen items).
 */
public class LauncherProvider extends ContentProvider {

    public static final String AUTHORITY = "com.eldevan.glauncher.settings";

    private static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_SETTINGS = "settings";
    static final String TABLE_SOS = "sos";
    static final String TABLE_SHORTCUT_CONTACT = "shortcut_contact";

    public static final Uri SETTINGS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_SETTINGS);
    public static final Uri contentUri = SETTINGS_CONTENT_URI;
    public static final Uri SOS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_SOS);
    public static final Uri SHORTCUT_CONTACT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_SHORTCUT_CONTACT);

    // favorites table (home): the items of the home screen pages, the hotseat and the folders
    public static final String FAVORITE_TITLE = "title";
    public static final String FAVORITE_INTENT = "intent";
    public static final String FAVORITE_CONTAINER = "container";
    public static final String FAVORITE_SCREEN = "screen";
    public static final String FAVORITE_CELL_X = "cellX";
    public static final String FAVORITE_CELL_Y = "cellY";
    public static final String FAVORITE_SPAN_X = "spanX";
    public static final String FAVORITE_SPAN_Y = "spanY";
    public static final String FAVORITE_ITEM_TYPE = "itemType";
    public static final String FAVORITE_THEME_KEY = "themeKey";
    public static final String FAVORITE_MODE = "mode";

    private DatabaseHelper dbHelper;

    static class DatabaseHelper extends SQLiteOpenHelper {

        private final Context context;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The key column is UNIQUE, so each setting has at most one row, and a second insert
            // with the same key fails.
            db.execSQL("CREATE TABLE " + TABLE_SETTINGS + " (_id INTEGER PRIMARY KEY,"
                    + LauncherColumns.KEY + " TEXT UNIQUE," + LauncherColumns.VALUE + " TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_SOS + " (_id INTEGER PRIMARY KEY,"
                    + LauncherColumns.CONTACT_ID + " INTEGER," + LauncherColumns.NAME + " TEXT,"
                    + LauncherColumns.NUMBER + " TEXT," + LauncherColumns.IS_SOS + " INTEGER DEFAULT 0,"
                    + LauncherColumns.IS_CONTACT + " INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE " + TABLE_SHORTCUT_CONTACT + " (_id INTEGER PRIMARY KEY,"
                    + LauncherColumns.ITEM_ID + " INTEGER," + LauncherColumns.CONTACT_ID + " INTEGER,"
                    + LauncherColumns.TITLE + " TEXT," + LauncherColumns.INTENT + " TEXT,"
                    + LauncherColumns.ICON_RESOURCE + " TEXT)");
            // The column names match the FAVORITE_ constants that FavoritesLoader fills.
            db.execSQL("CREATE TABLE " + FavoritesUris.TABLE + " (_id INTEGER PRIMARY KEY,"
                    + FAVORITE_TITLE + " TEXT," + FAVORITE_INTENT + " TEXT,"
                    + FAVORITE_CONTAINER + " INTEGER," + FAVORITE_SCREEN + " INTEGER,"
                    + FAVORITE_CELL_X + " INTEGER," + FAVORITE_CELL_Y + " INTEGER,"
                    + FAVORITE_SPAN_X + " INTEGER," + FAVORITE_SPAN_Y + " INTEGER,"
                    + FAVORITE_ITEM_TYPE + " INTEGER," + FAVORITE_THEME_KEY + " INTEGER,"
                    + FAVORITE_MODE + " INTEGER)");
            // Seeding runs inside onCreate, which SQLiteOpenHelper wraps in a transaction, so the
            // first caller of getWritableDatabase already sees the favorites.
            FavoritesLoader.load(context, db, FavoritesLoader.workspaceResource(context));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Table from the first path segment; a second segment selects one row by _id. */
    static class SqlArguments {
        final String table;
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String where, String[] args) {
            this.table = uri.getPathSegments().get(0);
            if (uri.getPathSegments().size() == 1) {
                this.where = where;
                this.args = args;
            } else {
                // With an id segment, the id is matched first and the caller's selection is ANDed
                // in parentheses: sos/7 with "is_sos=?" and ["1"] becomes "_id=? AND (is_sos=?)"
                // with args ["7","1"].
                this.where = "_id=?" + (TextUtils.isEmpty(where) ? "" : " AND (" + where + ")");
                this.args = new String[args == null ? 1 : args.length + 1];
                this.args[0] = String.valueOf(ContentUris.parseId(uri));
                if (args != null) {
                    System.arraycopy(args, 0, this.args, 1, args.length);
                }
            }
        }
    }

    /**
     * Opens the database off the main thread (InitializeService): on the first run this creates the
     * tables and seeds the favorites, so the home screen of the given mode loads at once.
     */
    public void initialize(int mode) {
        // Opening the writable database is enough: SQLiteOpenHelper then runs
        // DatabaseHelper.onCreate if the database file is new.
        dbHelper.getWritableDatabase();
    }

    @Override
    public boolean onCreate() {
        // The helper only holds the settings here; the database opens on the first
        // getWritableDatabase.
        dbHelper = new DatabaseHelper(getContext());
        ((LauncherApplication) getContext().getApplicationContext()).setLauncherProvider(this);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        SqlArguments args = new SqlArguments(uri, null, null);
        // A table-only uri gives a dir type and an id uri an item type: favorites/3 gives
        // vnd.android.cursor.item/favorites.
        return (TextUtils.isEmpty(args.where) ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/")
                + args.table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(args.table);
        // Reads also use the writable database, so the first query can trigger creation and
        // seeding.
        Cursor cursor = qb.query(dbHelper.getWritableDatabase(), projection, args.where, args.args,
                null, null, sortOrder);
        // Registers the cursor for change notifications on the query uri, which sendNotify posts
        // on writes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SqlArguments args = new SqlArguments(uri, null, null);
        long rowId = dbHelper.getWritableDatabase().insert(args.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure, such as a duplicate settings key; the
        // caller then gets null and no observer is told.
        if (rowId <= 0) {
            return null;
        }
        // The returned uri carries the new row id, and that id uri is the one that is notified.
        uri = ContentUris.withAppendedId(uri, rowId);
        sendNotify(uri);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = dbHelper.getWritableDatabase().delete(args.table, args.where, args.args);
        // Observers are told only when at least one row changed.
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = dbHelper.getWritableDatabase().update(args.table, values, args.where, args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    private void sendNotify(Uri uri) {
        // Only an absent notify parameter or exactly "true" notifies; writes through
        // CONTENT_URI_NO_NOTIFY (notify=false) stay silent.
        String notify = uri.getQueryParameter("notify");
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
