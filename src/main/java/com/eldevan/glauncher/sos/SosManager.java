/*
 * Stores SOS settings and SOS contacts through the launcher's content provider, behind a lazily
 * created shared instance. Key/value settings (number, title, name, location, SIM slot) live in
 * the settings table; getSetting reads them and putSetting upserts them. Contacts live in the SOS
 * table as one row per contact id and role, where an IS_SOS or IS_CONTACT column set to 1 marks
 * the role. Saving an SOS contact also records it as an ordinary contact. getSosNumber and
 * getSosDisplayName resolve the first SOS row the provider returns.
 */
package com.eldevan.glauncher.sos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;

import java.util.ArrayList;
import java.util.List;

public class SosManager {
    /**
     * Result codes of saveContactAsSos: invalid id, row already present, row inserted.
     */
    public static int RESULT_INVALID = 0;
    public static int RESULT_EXISTS = 1;
    public static int RESULT_SAVED = 2;

    public Context context;

    public static String TAG = "SosManager";
    public static String EXTRA_FLOW = "extra_flow";
    public static SosManager instance = null;

    /**
     * Created on the first call and kept afterwards. The first caller's context is the one stored,
     * and contexts passed later are ignored.
     */
    public static SosManager getInstance(Context context) {
        if (null == instance) {
            instance = new SosManager(context);
        }

        return instance;
    }

    /**
     * Keeps the application context when there is one, so the shared instance does not hold on to
     * a single activity.
     */
    public SosManager(Context context) {
        if (this.context == null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                this.context = appContext;
            } else {
                this.context = context;
            }
        }
    }


    /**
     * Returns "" when no SOS contact exists. Otherwise the first SOS contact id is parsed as an
     * int and resolved through ContactManager.
     */
    public String getSosDisplayName() {
        String name = "";
        
        if (hasSos()) {
            List<String> sosContactIds = getSosContactIds(true);
            name = ContactManager.getDisplayNameById(context, Integer.parseInt(sosContactIds.get(0)));
        }
        
        return name;
    }
    
    public String getNumber() {
        return getSetting(LauncherColumns.SOS_NUMBER);
    }

    
    public void setNumber(String num) {
        putSetting(LauncherColumns.SOS_NUMBER, num);
    }

    /**
     * The message typed in the setup wizard; an unset or empty one falls back to the title.
     */
    public String getSosMessage() {
        String message = getNumber();
        if ((null == message) || (message.length() == 0)) {
            message = getTitle();
        }

        return message;
    }

    /**
     * An unset or empty stored title falls back to the sos_fire_message_prompt string resource.
     */
    public String getTitle() {
        String title = getSetting(LauncherColumns.SOS_TITLE);
        if ((null == title) || (title.length() == 0) ) {
            title = context.getString(R.string.sos_fire_message_prompt);
        }
        
        return title;
    }
    
    
    public void setTitle(String title) {
        putSetting(LauncherColumns.SOS_TITLE, title); 
    }
    
    public String getName() {
    	return getSetting(LauncherColumns.SOS_NAME);
    }
    
    public void setName(String name) {
        putSetting(LauncherColumns.SOS_NAME, name); 
    }

    /** The position read back through SosLocation. */
    public void setLatitude(String latitude) {
        putSetting(SosLocation.LATITUDE_KEY, latitude);
    }

    public void setLongitude(String longitude) {
        putSetting(SosLocation.LONGITUDE_KEY, longitude);
    }
    
    /**
     * The dial target: the first number ContactManager finds for the first SOS contact id, or ""
     * when there is no SOS contact. SosCountdownTimer and SosShow build tel: URIs from it.
     */
    public String getSosNumber() {
        String number = "";
        if (hasSos()) {
            List<String> sosContactIds = getSosContactIds(true);
            number = ContactManager.getFirstNumberByRawId(context, sosContactIds.get(0));
        }

        return number;
    }
    
    /**
     * Returns the value column of the first settings row whose key equals the argument. Returns
     * null when no row matches, the provider returns no cursor, or the query throws.
     */
    public String getSetting(String setting) {
        Cursor cursor = null;
        String value = null;
        String selection = LauncherColumns.KEY  + " = ?";
        String[] selectionArgs = new String[] {setting};

        try {
            cursor = context.getContentResolver().query(LauncherProvider.SETTINGS_CONTENT_URI, new String[] {LauncherColumns.VALUE}, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    value = cursor.getString(0);
                    cursor.close();
                    return value;
                }
            }

        } catch (Exception e) {
            // errors are ignored; whatever was read so far is returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return value;
    }
    
    /**
     * An upsert: a probe query on the key decides between updating the existing row's value and
     * inserting a new key/value row. Exceptions are printed and swallowed, so callers never see a
     * failed write.
     */
    public void putSetting(String setting, String value) {
        Cursor cursor = null;
        String[] projection = {"_id"};
        String selection = LauncherColumns.KEY  + " = ?";
        String[] selectionArgs = new String[] {setting};

        try {
            cursor = this.context.getContentResolver().query(LauncherProvider.SETTINGS_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("value", value);
                this.context.getContentResolver().update(LauncherProvider.SETTINGS_CONTENT_URI, values, selection, selectionArgs);
                cursor.close();
            } else {
                ContentValues values = new ContentValues();
                values.put(LauncherColumns.VALUE, value);
                values.put(LauncherColumns.KEY, setting);
                context.getContentResolver().insert(LauncherProvider.SETTINGS_CONTENT_URI, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    
    /**
     * Shorthand without name or number, so both columns are stored as null. The result code is
     * dropped.
     */
    public void saveContact(int contactRawId, boolean isSOS) {
        saveContactAsSos(contactRawId, isSOS, null, null);
    }
    
    
    /**
     * save contactInfo as special select role to SOS table
     * 
     * @param contactRawId
     * @param isSOS 
     * @param name
     * @param number
     * @return result .RESULT_INVALID,RESULT_EXISTS, RESULT_SAVED
     */
    
    
    public int saveContactAsSos(int contactRawId, boolean isSOS, String name, String number) {
        // Raw ids of zero or below are rejected before any provider access.
        if (contactRawId <= 0) {
            Log.v("YAOO", "Invalid contactRawId in saveContactAsSOS");
            return RESULT_INVALID;
        }

        // The role picks the flag column: IS_SOS for the SOS contact, IS_CONTACT for an ordinary
        // one. The same contact id can therefore hold one row per role.
        String colId = LauncherColumns.IS_SOS;
        if (!isSOS) {
            colId = LauncherColumns.IS_CONTACT;
        }

        String whereClause = LauncherColumns.CONTACT_ID + " = ? and "
                + colId + " =?";
        String[] whereArgs = new String[]{String.valueOf(contactRawId),
                String.valueOf(1)};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(LauncherProvider.SOS_CONTENT_URI,
                    new String[]{"_id"}, whereClause,
                    whereArgs, null);
            // A matching row for this contact and role ends the call with RESULT_EXISTS. If the
            // query throws, execution falls through to the insert.
            if (cursor != null && cursor.moveToFirst()
                    && cursor.getCount() > 0) {
                //the item exists
                return RESULT_EXISTS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        // A missing name or number is written as an explicit NULL rather than left out.
        ContentValues values = new ContentValues();
        values.put(LauncherColumns.CONTACT_ID, contactRawId);
        if (name != null) {
            values.put(LauncherColumns.NAME, name);
        } else {
            values.putNull(LauncherColumns.NAME);
        }
        if (number != null) {
            values.put(LauncherColumns.NUMBER, number);
        } else {
            values.putNull(LauncherColumns.NUMBER);
        }
        values.put(colId, "1");
        
        Log.e( TAG, "***saveContactAsSOS insert contactRawId=" + contactRawId);
        
        context.getContentResolver().insert(
                LauncherProvider.SOS_CONTENT_URI, values);

        // An SOS contact is also recorded as an ordinary contact. Example: saveContactAsSos(7,
        // true, null, null) inserts the IS_SOS row for 7, then saveContact(7, false) adds an
        // IS_CONTACT row unless one exists; either way RESULT_SAVED is returned.
        if (isSOS) {
            saveContact(contactRawId, false);
        }

        return RESULT_SAVED;
    }

    /**
     * Collects the contact id of every row flagged for the role, in provider order. An empty list
     * means either no rows or a failed query.
     */
    public List<String> getSosContactIds(boolean isSOS) {

        String colId = LauncherColumns.IS_SOS;
        if (!isSOS) {
            colId = LauncherColumns.IS_CONTACT;
        }

        List<String> sos = new ArrayList<String>();

        String selection = colId + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(1)};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    LauncherProvider.SOS_CONTENT_URI, new String[]{LauncherColumns.CONTACT_ID},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    sos.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return sos;
    }

    /**
     * True when at least one IS_SOS row exists. Also false when the query throws or yields no
     * cursor.
     */
    public boolean hasSos() {
        boolean hasSos = false;
        String selection = LauncherColumns.IS_SOS + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(1)};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(LauncherProvider.SOS_CONTENT_URI, new String[]{"_id"}, selection, selectionArgs, null);
            if (cursor != null) {
                hasSos = cursor.getCount() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasSos;
    }
    
    /**
     * Reads the SOS_SIM_SLOT setting as an int, which SosCountdownTimer sends as the call's slot
     * extra. A missing, empty or non-numeric value gives 0.
     */
    public int getSavedContactId() {
        int id = 0;
        String idStr = getSetting(LauncherColumns.SOS_SIM_SLOT);
        if (idStr != null && idStr.length() != 0) {
            try {
                id = Integer.parseInt(idStr);
            } catch (Exception e) {
            }
        }
        return id;
    }

    public void setSavedContactId(int id) {
        putSetting(LauncherColumns.SOS_SIM_SLOT, String.valueOf(id)); 
    }

    /**
     * Deletes only the rows for this contact id in the given role, so removing the SOS role leaves
     * the contact's IS_CONTACT row in place.
     */
    public void removeContact(long contactId, boolean isSOS) {
        String colId = LauncherColumns.IS_SOS;
        if (!isSOS) {
            colId = LauncherColumns.IS_CONTACT;
        }

        String whereClause = LauncherColumns.CONTACT_ID + " = ? and "
                + colId + " =?";
        String[] whereArgs = new String[]{String.valueOf(contactId),
                String.valueOf(1)};

        context.getContentResolver().delete(
                LauncherProvider.SOS_CONTENT_URI, whereClause, whereArgs);
    }
}
