/*
 * Saves a new or edited contact on a background thread, then closes the create screen.
 * onPreExecute shows contentView, doInBackground runs saveContact, and onPostExecute hides
 * contentView and finishes, so any result set inside saveContact is in place before finish. Intent
 * extras decide whether a result is returned and whether a shortcut is stored.
 */
package com.eldevan.glauncher.contact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.util.Log;
import android.view.View;

class SaveContactTask extends AsyncTask<Void, Void, Void> {
    final ContactCreateActivity activity;
    private final String name;
    private final String number;
    private final String email;
    
    SaveContactTask(ContactCreateActivity activity, String name, String number, String email) {
        this.activity = activity;
        this.name = name;
        this.number = number;
        this.email = email;
    }
    
    
    protected Void saveContact(Void... params) {
        boolean ret = false;
        Uri personUri = Uri.EMPTY;
        int contactId = -1;
        // Editing updates the existing contact and reports its raw contact id; personUri stays
        // Uri.EMPTY on this path.
        if (activity.isEditing) {
            ret = activity.editContact(
                    activity,
                    (int) activity.rawContactId, activity.contactId, name, number, email);
            if (ret) {
                contactId = (int) activity.rawContactId;
                activity.savePendingPhoto(contactId);
            }
        } else {
            // A null URI means the insert failed, so ret stays false and nothing more is written.
            personUri = activity.insertContact(activity, name, number, email);

            if (personUri != null) ret = true;

            if (ret) {
                // The raw contact id comes from the returned URI, and any pending photo is saved
                // for that id.
                contactId = (int) activity.parseRawContactId(personUri);
                activity.savePendingPhoto((int) contactId);
            }

        }
        if (ret) {
            // After a successful save, call log entries whose number equals the entered number get
            // the new name; a count of 0 is only logged.
            ContentValues values = new ContentValues();
            values.put("name", name);
            String[] whereArgs = new String[1];
            whereArgs[0] = number;
            int updated = activity.getContentResolver().update(CallLog.Calls.CONTENT_URI,
                    values, "number=?", whereArgs);
            if (updated == 0) {
                Log.v("ContactCreateActivity", "update original contact database failed!");
            }
            // Both extras default to -1 when absent; if the mode is not 104 and no screen was
            // passed, no result is set.
            final int mode = activity.getIntent().getIntExtra(ContactManager.COLUMN_CONTACT_SOS, -1);
            final int screen = activity.getIntent().getIntExtra("screen", -1);

            // Mode 104 returns the screen, raw id and URI without storing a shortcut.
            if (mode == 104) {
                Intent data = new Intent();
                data.putExtra("screen", screen);
                data.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, contactId);
                data.setData(personUri);
                activity.setResult(Activity.RESULT_OK, data);

            } else if (screen != -1) {
                // Otherwise a screen index first stores a shortcut for the contact, and the result
                // also carries the name.
                ContactManager.saveShortcutContact(activity, screen, contactId);
                Intent data = new Intent();
                data.putExtra(ContactManager.COLUMN_NAME, name);
                data.putExtra("screen", screen);
                data.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, contactId);
                data.setData(personUri);
                activity.setResult(Activity.RESULT_OK, data);
            }
        }
        return null;
    }

    protected void onSaveFinished(Void result) {
        activity.contentView.setVisibility(View.GONE);
    

        activity.finish();

    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveContact(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        onSaveFinished(result);
    }

    @Override
    protected void onPreExecute() {
        activity.contentView.setVisibility(View.VISIBLE);
    }
}
